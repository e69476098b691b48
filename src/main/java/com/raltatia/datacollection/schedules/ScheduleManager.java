/*
 * Routes monitor instructions to whatever watches each event, and decides whether an event's
 * condition holds right now. The nested Event enum ties each event to a monitor class, links
 * paired events as complements and shares one state measurement within each pair. startMonitoring
 * and stopMonitoring look up the monitor instance through selectMonitor on every call. PERIODIC
 * instructions bypass the enum and go to PeriodicReceiver together with their interval data.
 * RoutineManager calls startInstruction, cancelInstruction and the eligibility checks while it
 * handles events.
 */
package com.raltatia.datacollection.schedules;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.schedules.monitors.BatteryLowReceiver;
import com.raltatia.datacollection.schedules.monitors.BatteryOkayReceiver;
import com.raltatia.datacollection.schedules.monitors.BootReceiver;
import com.raltatia.datacollection.schedules.monitors.HasLocationMonitor;
import com.raltatia.datacollection.schedules.monitors.LacksLocationMonitor;
import com.raltatia.datacollection.schedules.monitors.PhoneCallEndedReceiver;
import com.raltatia.datacollection.schedules.monitors.PhoneCallStartedReceiver;
import com.raltatia.datacollection.schedules.monitors.PowerConnectedReceiver;
import com.raltatia.datacollection.schedules.monitors.PowerDisconnectedReceiver;
import com.raltatia.datacollection.schedules.monitors.ScreenOffReceiver;
import com.raltatia.datacollection.schedules.monitors.ScreenOnReceiver;
import com.raltatia.datacollection.schedules.monitors.ShutdownReceiver;
import com.raltatia.datacollection.schedules.monitors.SignicantLocationAndTimeChangeReceiver;
import com.raltatia.datacollection.schedules.monitors.SignificantMotionListener;
import com.raltatia.datacollection.schedules.monitors.WifiConnectedReceiver;
import com.raltatia.datacollection.schedules.monitors.WifiDisconnectedReceiver;
import com.raltatia.datacollection.schedules.monitors.WifiOffReceiver;
import com.raltatia.datacollection.schedules.monitors.WifiOnReceiver;
import com.raltatia.datacollection.schedules.periodic.PeriodicReceiver;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashSet;
import java.util.Set;

public class ScheduleManager {

	/**
	 * A PERIODIC instruction needs its interval and tolerance, so it goes to PeriodicReceiver; any
	 * other event starts its own monitor, since Event.startMonitoring does nothing for PERIODIC.
	 */
	public static void startInstruction(MonitorInstruction instruction) {
		XLog.debug(tag, "starting ", instruction.event);
		if (instruction.event == ScheduleManager.Event.PERIODIC) {
			// The cast requires every PERIODIC instruction to be a PeriodicMonitorInstruction,
			// whose constructor sets that event; any other class would throw ClassCastException
			// here.
			PeriodicReceiver.getInstance().startMonitoring((PeriodicMonitorInstruction) instruction);
		} else {
			instruction.event.startMonitoring();
		}
	}

	/**
	 * A null event counts as eligible and EMPTY never does. Otherwise the event's measurement runs
	 * at once and the event holds only if the result reports this same event, e.g. SCREEN_OFF is
	 * eligible when SCREEN_ON_OFF reports SCREEN_OFF. Events given no measurement below have a
	 * null measurement here and count as eligible.
	 */
	public static boolean isEventEligible(ScheduleManager.Event event) {
		boolean isEligible = true;
		if (event != null) {
			if (event == ScheduleManager.Event.EMPTY) {
				isEligible = false;
			} else if (event.measurement != null) {
				SingleMeasurement measurement = event.measurement;
				// getResult is read right after start returns, so this check relies on start
				// having finished its reading before it returns.
				measurement.start(MeasurementInstruction.getEmptyInstance());
				isEligible = (measurement.getResult().getEvent() == event);
			}
		}
		return isEligible;
	}

	/**
	 * Takes event names as RoutineManager reads them from its database. Event.valueOf throws
	 * IllegalArgumentException for a name that matches no constant, so stored names must be exact
	 * constant names such as SCREEN_OFF.
	 */
	public static boolean isEventNameEligible(String eventName) {
		return isEventEligible(Event.valueOf(eventName));
	}

	public static void cancelInstruction(MonitorInstruction instruction) {
		XLog.debug(tag, "cancelling ", instruction.event);
		// Mirrors startInstruction: PERIODIC goes to PeriodicReceiver.removeMonitoring under the
		// same cast rule, because Event.stopMonitoring leaves PERIODIC untouched.
		if (instruction.event == ScheduleManager.Event.PERIODIC) {
			PeriodicReceiver.getInstance().removeMonitoring((PeriodicMonitorInstruction) instruction);
		} else {
			instruction.event.stopMonitoring();
		}
	}

	/**
	 * Each constant names the EventMonitor class that watches for it. EMPTY has none, and
	 * handleEvent in RoutineManager skips it.
	 */
	public static enum Event implements EventMonitor {
		EMPTY(null),
		PERIODIC(PeriodicReceiver.class),
		REFRESH_BASE_ROUTINES(RefreshBaseRoutines.class),
		SCREEN_ON(ScreenOnReceiver.class),
		SCREEN_OFF(ScreenOffReceiver.class),
		BATTERY_LOW(BatteryLowReceiver.class),
		BATTERY_OKAY(BatteryOkayReceiver.class),
		WIFI_ON(WifiOnReceiver.class),
		WIFI_OFF(WifiOffReceiver.class),
		WIFI_CONNECTED(WifiConnectedReceiver.class),
		WIFI_DISCONNECTED(WifiDisconnectedReceiver.class),
		CALL_STARTED(PhoneCallStartedReceiver.class),
		CALL_ENDED(PhoneCallEndedReceiver.class),
		SIGNIFICANT_MOTION(SignificantMotionListener.class),
		DEVICE_BOOT(BootReceiver.class),
		DEVICE_SHUTDOWN(ShutdownReceiver.class),

		HAS_RECENT_LOCATION(HasLocationMonitor.class),
		LACKS_RECENT_LOCATION(LacksLocationMonitor.class),

		POWER_CONNECTED(PowerConnectedReceiver.class),
		POWER_DISCONNECTED(PowerDisconnectedReceiver.class),

		SIGNIFICANT_LOCATION_AND_TIME_CHANGE(SignicantLocationAndTimeChangeReceiver.class)
		;

		static {
            // An enum's static block runs after every constant has been constructed, so the links
            // can be set here. Complements must be set before measurements, because setMeasurement
            // copies the measurement only to a complement that is already linked.
            SCREEN_ON.setComplement(SCREEN_OFF);
            BATTERY_LOW.setComplement(BATTERY_OKAY);
            WIFI_ON.setComplement(WIFI_OFF);
            DEVICE_BOOT.setComplement(DEVICE_SHUTDOWN);
            WIFI_CONNECTED.setComplement(WIFI_DISCONNECTED);
            CALL_STARTED.setComplement(CALL_ENDED);
            POWER_CONNECTED.setComplement(POWER_DISCONNECTED);
            HAS_RECENT_LOCATION.setComplement(LACKS_RECENT_LOCATION);

            // Each call also gives the complement the same measurement. For example,
            // POWER_CONNECTED and POWER_DISCONNECTED both use POWER_ON_OFF, so isEventEligible can
            // tell from one reading which event of the pair currently holds.
            SCREEN_ON.setMeasurement(MeasurementManager.MeasurementClass.SCREEN_ON_OFF);
            WIFI_ON.setMeasurement(MeasurementManager.MeasurementClass.WIFI_ON_OFF);
            WIFI_CONNECTED.setMeasurement(MeasurementManager.MeasurementClass.WIFI_CONNECTED);
            POWER_CONNECTED.setMeasurement(MeasurementManager.MeasurementClass.POWER_ON_OFF);
            DEVICE_BOOT.setMeasurement(MeasurementManager.MeasurementClass.DEVICE_ON_OFF);
            CALL_ENDED.setMeasurement(MeasurementManager.MeasurementClass.CALL_IN_OUT);
            HAS_RECENT_LOCATION.setMeasurement(MeasurementManager.MeasurementClass.CHECK_HAS_RECENT_LOCATION);
        }

		final Class<? extends EventMonitor> monitorClass;
		/**
		 * Not final: selectMonitor reassigns it on each start or stop call, and it stays null for
		 * PERIODIC.
		 */
		EventMonitor monitor;

		private Event(Class<? extends EventMonitor> monitorClass) {
			this.monitorClass = monitorClass;
		}

		/**
		 * Always set in pairs by setComplement, so if a.complement is b, then b.complement is a.
		 */
		private Event complement;
		/**
		 * Shared by reference between complements, so both events of a pair start and read the
		 * same measurement object.
		 */
		private SingleMeasurement measurement;

		private void setMeasurement(SingleMeasurement measurement) {
			this.measurement = measurement;
			if (this.complement != null) {
				complement.measurement = measurement;
			}
		}

		private void setComplement(Event complement) {
			this.complement = complement;
			complement.complement = this;
		}

		/**
		 * Collects each constant whose monitor class implements HasManifestReceiver. When
		 * refreshing base routines, RoutineManager stops monitoring each of these before it
		 * restarts the saved waiting events.
		 */
		public static Set<Event> getManifestReceiverEvents() {
			Set<Event> events = new HashSet<Event>();
			Event[] values = Event.values();
			for (Event event : values) {
				if (event.hasManifestReceiver()) {
					events.add(event);
				}
			}
			return events;
		}

		private boolean hasManifestReceiver() {
			// The null check keeps EMPTY, which has no monitor class, out of the set instead of
			// letting isAssignableFrom throw on null.
			return (monitorClass != null && HasManifestReceiver.class.isAssignableFrom(monitorClass));
		}

		/**
		 * Fetches the instance through the matching class's getInstance on every call. A class not
		 * matched here throws IllegalArgumentException, and the method otherwise always returns
		 * true.
		 */
		private boolean selectMonitor() {
			if (monitorClass == ScreenOnReceiver.class) {
				this.monitor = ScreenOnReceiver.getInstance();
			} else if (monitorClass == ScreenOffReceiver.class) {
				this.monitor = ScreenOffReceiver.getInstance();
			} else if (monitorClass == BootReceiver.class) {
				this.monitor = BootReceiver.getInstance();
			} else if (monitorClass == ShutdownReceiver.class) {
				this.monitor = ShutdownReceiver.getInstance();
			} else if (monitorClass == BatteryLowReceiver.class) {
				this.monitor = BatteryLowReceiver.getInstance();
			} else if (monitorClass == BatteryOkayReceiver.class) {
				this.monitor = BatteryOkayReceiver.getInstance();
			} else if (monitorClass == WifiOffReceiver.class) {
				this.monitor = WifiOffReceiver.getInstance();
			} else if (monitorClass == WifiOnReceiver.class) {
				this.monitor = WifiOnReceiver.getInstance();
			} else if (monitorClass == WifiDisconnectedReceiver.class) {
				this.monitor = WifiDisconnectedReceiver.getInstance();
			} else if (monitorClass == WifiConnectedReceiver.class) {
				this.monitor = WifiConnectedReceiver.getInstance();
			} else if (monitorClass == PhoneCallStartedReceiver.class) {
				this.monitor = PhoneCallStartedReceiver.getInstance();
			} else if (monitorClass == PhoneCallEndedReceiver.class) {
				this.monitor = PhoneCallEndedReceiver.getInstance();
			} else if (monitorClass == SignificantMotionListener.class) {
				this.monitor = SignificantMotionListener.getInstance();
			} else if (monitorClass == PowerConnectedReceiver.class) {
				this.monitor = PowerConnectedReceiver.getInstance();
			} else if (monitorClass == PowerDisconnectedReceiver.class) {
				this.monitor = PowerDisconnectedReceiver.getInstance();
			} else if (monitorClass == HasLocationMonitor.class) {
				this.monitor = HasLocationMonitor.getInstance();
			} else if (monitorClass == SignicantLocationAndTimeChangeReceiver.class) {
				this.monitor = SignicantLocationAndTimeChangeReceiver.getInstance();
			} else if (monitorClass == PeriodicReceiver.class) {
				// Client needs to start this manually
				this.monitor = null;
			} else {
				throw new IllegalArgumentException("Unknown scheduler type");
			}
			return true;
		}

		@Override
		public void startMonitoring() {
			// For PERIODIC, selectMonitor leaves monitor null, so this call starts nothing;
			// periodic work is started through startInstruction instead.
			selectMonitor();
			if (this.monitor != null) {
				this.monitor.startMonitoring();
			}
		}

		@Override
		public void stopMonitoring() {
			// Skipping selectMonitor for PERIODIC matters here, because it would set monitor to
			// null and the next call would throw NullPointerException.
			if ((this == Event.PERIODIC)) {
				// Client needs to cancel this manually
			} else {
				selectMonitor();
				this.monitor.stopMonitoring();
			}
		}

		public Event getComplement() {
			// Only the eight pairs linked in the static block have a complement, so events such as
			// PERIODIC or SIGNIFICANT_MOTION throw here.
			if (complement == null) {
				throw new IllegalArgumentException("This event does not have a complement");
			}
			return complement;
		}
	}

	private static final String tag = ScheduleManager.class.getSimpleName();

}
