package com.raltatia.datacollection.routines;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.schedules.MonitorInstruction;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.schedules.ScheduleManager.Event;
import com.raltatia.datacollection.sending.SendAll;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service that handles schedule events and runs the measurements and monitors of the stored routines.
 */
public class RoutineManager extends Service {
    private static final String tag = "RoutineManager";
    private static final String EVENT_NAME = "event_name";

    // Cache for which events a routine has
    private static Map<String, List<Event>> eventsByRoutine = new HashMap<String, List<Event>>();
    // Cache of measurements by event
    private static Map<Event, List<MeasurementInstruction>> measurementsByEvent = new HashMap<Event, List<MeasurementInstruction>>();
    // Cache of periodic measurements by routine
    private static Map<String, List<MeasurementInstruction>> measurementsByRoutine = new HashMap<String, List<MeasurementInstruction>>();
    // Cache of the monitors to start for each event
    private static Map<Event, List<MonitorInstruction>> monitorsByEvent = new HashMap<Event, List<MonitorInstruction>>();
    // Cache of whether an event has interrupters
    private static Map<Event, Boolean> interruptedByEvent = new HashMap<Event, Boolean>();
	// Cache of whether any routine is waiting for an event
	private static Map<Event, Boolean> eventWaitCache = new HashMap<Event, Boolean>();
    private static Set<Routine> routines = new HashSet<Routine>();

    /**
     * One Intent is reused for every call, so extras persist between sends; the routine name extra
     * is rewritten only for PERIODIC events. It is built when the class loads, from the app
     * context at that moment.
     */
    private static final Intent serviceIntent = new Intent(RaltaTiaNdcSdk.appContext, RoutineManager.class);
    
    /**
     * Asynchronous: the refresh runs later in onStartCommand, not within this call.
     */
    public static void refreshBaseRoutines() {
    	sendEventToService(Event.REFRESH_BASE_ROUTINES, null);
    }

    /**
     * Register a routine and clear the caches.
     */
    public static void addRoutine(Routine routine) {
        RoutineDatabase.getInstance().replaceRoutine(routine);
        // Cleared after the write so the next event reloads from the database. eventWaitCache is
        // not part of this clear.
        clearCaches();
        eventsByRoutine.clear();
    }
    
    /**
     * Starts or stops the continuous monitors of every measurement with the given status. Each
     * measurement must implement HasRequiredListeners or the cast throws ClassCastException. Any
     * other status throws, but only once a measurement is found.
     */
    private static void updateContinuousMonitors(RoutineDatabase database, RoutineDatabase.Status newStatus) {
    	Set<MeasurementInstruction> continuousMonitors = new HashSet<>(database.getMeasurementsByStatus(newStatus));
    	for (MeasurementInstruction continuousMonitorInstruction : continuousMonitors) {
    		HasRequiredListeners hasListeners = (HasRequiredListeners) continuousMonitorInstruction.getMeasurement();
    		for (ContinuousMonitor monitor : hasListeners.getRequiredListeners()) {
    			if (newStatus == RoutineDatabase.Status.NOT_INTERRUPTED) {
    				monitor.start();
    			} else if (newStatus == RoutineDatabase.Status.INTERRUPTED) {
    				monitor.stop();
    			} else {
    				throw new IllegalStateException("Status must be NOT_INTERRUPTED or INTERRUPTED for starting/stopping ContinuousMonitors");
    			}
    		}
    	}
    }

    /**
     * Routines waiting on this event get their waiting flags cleared and are retried after two
     * seconds.
     */
    private static void runRoutinesWaitingFor(final Event event) {
	    // If there's anything waiting for this event, we need to see if it will be able to run now
	    Boolean has = eventWaitCache.get(event);
	    if (has == null) {
		    Boolean isWaiting = RoutineDatabase.getInstance().isEventWaiting(event);
		    // A null answer from the database counts as not waiting and is cached as false.
		    has = isWaiting == null ? false : isWaiting;
		    eventWaitCache.put(event, has);
		    XLog.debug(tag, "getEventsToWaitFor had to use DB");
	    }
	    if (has) {
		    RoutineDatabase database = RoutineDatabase.getInstance();
		    final List<String> waitingRoutines = database.getRoutineNamesForEvent(event);
		    // Flags are cleared first; runPeriodicRoutine sets one again if some event is still
		    // not eligible.
		    for (String name : waitingRoutines) {
			    database.setWaiting(name, event, false);
		    }
		    // Check after a delay whether these routines may run now
		    XLog.debug(tag, "Found ", waitingRoutines.size(), " waiting, will see if they are eligible to run");
		    final int delay = 2000;
		    // Handler binds to the calling thread's Looper, here the one that ran onStartCommand.
		    // The retry runs outside the synchronized handleEvent.
		    new Handler().postDelayed(new Runnable() {
			    @Override
			    public void run() {
				    for (String name : waitingRoutines) {
					    runPeriodicRoutine(name);
				    }
			    }
		    }, delay);

	    }

    }
    
    
    /** 
     * Sends the event to this service, which handles it in onStartCommand.
     * For periodic events the routine name is taken from the given intent.
     * @param event the event being triggered
     * @param intent the intent carrying the routine name for periodic events
     */
    public static void sendEventToService(Event event, Intent intent) {
    	// With a null context the event is dropped after logging.
    	if (RaltaTiaNdcSdk.appContext == null) {
    		XLog.error(tag, "App context is null, this really shouldn't happen");
    	} else {
	        serviceIntent.putExtra(EVENT_NAME, event);
	        if (event == Event.PERIODIC) {
	        	// Stays empty if intent is null: getStringExtra then throws NullPointerException,
	        	// which is only logged.
	        	String routineName = "";
	        	try {
	        		routineName = intent.getStringExtra(RoutineDatabase.nameColumn);
	        	} catch (NullPointerException e) {
	        		XLog.error(tag, "Routine name must not be null for periodic routines");
	        	}
	        	serviceIntent.putExtra(RoutineDatabase.nameColumn, routineName);
	        }
	        RaltaTiaNdcSdk.appContext.startService(serviceIntent);
        }
    }
    
    /**
     * Cancels the periodic monitors of the routine and deletes it from the database.
     * @param name the routine name
     */
    public static void removeRoutine(String name) {
	    RoutineDatabase database = RoutineDatabase.getInstance();
	    // Monitors are cancelled before the row is deleted, since their lookup reads it.
	    for (MonitorInstruction monitorInstruction: database.getPeriodicMonitors(name)) {
		    ScheduleManager.cancelInstruction(monitorInstruction);
	    }
	    database.deleteRoutine(name);
	    measurementsByRoutine.remove(name);
	    eventsByRoutine.remove(name);
		// The whole map is cleared because any event's list may hold this routine's monitors.
		monitorsByEvent.clear();
		measurementsByEvent.clear();
    }
    
    // Clears the cached database lookups
    private static void clearCaches() {
    	measurementsByRoutine.clear();
	    measurementsByEvent.clear();
	    monitorsByEvent.clear();
	    interruptedByEvent.clear();
    }
    
    private static void runMeasurementsForEvent(Event event) {
	    runRoutinesWaitingFor(event);

        List<MeasurementInstruction> measurements = measurementsByEvent.get(event);
        if (measurements == null) {
	        measurements = RoutineDatabase.getInstance().getMeasurementsForEvent(event);
	        measurementsByEvent.put(event, measurements);
	        XLog.debug(tag, "runMeasurementsForEvent could not use cache ", event);
        } else {
        	XLog.debug(tag, "runMeasurementsForEvent used cache ", event);
        }

        for (MeasurementInstruction measurementInstruction : measurements) {
        	// The same cached instances are rerun on every event, so their time is reset to -1
        	// first.
        	measurementInstruction.setTime(-1l);
	        MeasurementManager.runInstruction(measurementInstruction);
        }

    }
    
    /**
     * Synchronized so events are handled one at a time. Order: pending sends, the named periodic
     * routine, base refresh, interrupt changes, waiting monitors, event measurements, event
     * monitors. EMPTY only triggers the send check.
     */
    private synchronized static void handleEvent(Event event, Intent intent) {
    	SendAll.sendAllIfNeeded();
    	if (event != Event.EMPTY) {

    		// Run the periodic routine named in the intent
    		if (event == Event.PERIODIC) {
    			String routineName = intent.getStringExtra(RoutineDatabase.nameColumn);
    			runPeriodicRoutine(routineName);
    		}

		    if (event == Event.REFRESH_BASE_ROUTINES) {
			    // Interrupter events that already hold are marked before any event is restarted.
			    removeEligibleRoutines();
			    // Every manifest event is cancelled, then startSavedEvents restarts only those a
			    // routine waits for.
			    for (Event declaredEvent : Event.getManifestReceiverEvents()) {
				    XLog.debug(tag, "Stopping event ", declaredEvent);
				    declaredEvent.stopMonitoring();
			    }
			    startSavedEvents();
		    }

            // There may be interrupts waiting to be handled, and if so this is a good time to do it!
            applyInterruptedChanges(event);

		    if (event == Event.REFRESH_BASE_ROUTINES) {
			    // Runs after applyInterruptedChanges so marks made during this refresh are already
			    // stored.
			    restartWaitingMonitors();
		    }

            runMeasurementsForEvent(event);

            startMonitorsForEvent(event);
        }
    }

	/**
	 * A routine's event list is read from the database once and cached until the routine is added
	 * or removed again.
	 */
	private static List<Event> getEventsForRoutine(String routineName) {
		List<Event> events = eventsByRoutine.get(routineName);
		if (events == null) {
			events = RoutineDatabase.getInstance().getEventsForRoutine(routineName);
			eventsByRoutine.put(routineName, events);
		}
		return events;
	}

	private static void removeEligibleRoutines() {
		RoutineDatabase database = RoutineDatabase.getInstance();
		for (String eventName : database.getInterrupterEventNames()) {
			if (ScheduleManager.isEventNameEligible(eventName)) {
				database.markInterrupted(eventName);
			}
		}
	}

    private static void startMonitorsForEvent(Event event) {
	    if (event == Event.REFRESH_BASE_ROUTINES) {
	    // On a refresh all non-interrupted continuous monitors are started again.
	    updateContinuousMonitors(RoutineDatabase.getInstance(), RoutineDatabase.Status.NOT_INTERRUPTED);
	    }
	    // Should any monitors be started?
	    List<MonitorInstruction> monitorInstructions = monitorsByEvent.get(event);
	    if (monitorInstructions == null) {
		    monitorInstructions = RoutineDatabase.getInstance().getMonitorsForEvent(event);
		    monitorsByEvent.put(event, monitorInstructions);
	    }

	    for (MonitorInstruction instructionToStart : monitorInstructions) {
		    ScheduleManager.startInstruction(instructionToStart);
    	}
    }

	private static void restartWaitingMonitors() {
		RoutineDatabase database = RoutineDatabase.getInstance();
		Set<String> delayEvents = new HashSet<>(database.getPeriodicDelayEvents());
		for (String eventName : delayEvents) {
			if (ScheduleManager.isEventNameEligible(eventName)) {
				database.markInterrupted(eventName);
				// Event.valueOf throws IllegalArgumentException if the stored name is not an Event
				// constant.
				startMonitorsForEvent(Event.valueOf(eventName));
			}
		}
	}

	/**
	 * The results of markInterruptedForEvent must be non-null, since they are unboxed.
	 */
	private static void applyInterruptedChanges(Event event) {
        Boolean has = interruptedByEvent.get(event);
        if (has == null) {
	        has = RoutineDatabase.getInstance().hasInterrupters(event);
	        interruptedByEvent.put(event, has);
        }
        if (has) {
	        RoutineDatabase database = RoutineDatabase.getInstance();
	        RoutineDatabase.InterruptedChanges changes = database.markInterruptedForEvent(event);
	        Boolean newlyInterrupted = changes.getInterrupted();
	        Boolean cleared = changes.getCleared();
	        // Newly interrupted: stop continuous monitors, cancel scheduled monitors, run session
	        // measurements, then start the events that are not interrupters.
	        if (newlyInterrupted) {
            	updateContinuousMonitors(database, RoutineDatabase.Status.INTERRUPTED);
                for (MonitorInstruction scheduledMonitor : database.getScheduledMonitors()) {
                    ScheduleManager.cancelInstruction(scheduledMonitor);
                }
                for (MeasurementInstruction sessionMonitor : database.getSessionMeasurements()) {
                    MeasurementManager.runSession(sessionMonitor);
                }
                for (MonitorInstruction eventInstruction : database.getNonInterrupterMonitors()) {
                    ScheduleManager.startInstruction(eventInstruction);
                }
            }
	        if (cleared) {
		        // Restart the continuous monitors
            	updateContinuousMonitors(database, RoutineDatabase.Status.NOT_INTERRUPTED);
	        }
        }
    }

	private static void runPeriodicRoutine(String routineName) {
		List<Event> eventsToWaitFor = getEventsForRoutine(routineName);

		// We should check if all of the events still pertain and run immediately if so
		for (Event event : eventsToWaitFor) {
			// Only the first ineligible event is recorded and started; the routine runs once that
			// event arrives. An empty event list runs at once.
			if (!ScheduleManager.isEventEligible(event)) {
				XLog.debug(tag, "Event ", event, " does not pertain so not running ", routineName);
				// Wait for the event before running the routine
				RoutineDatabase database = RoutineDatabase.getInstance();
				database.setWaiting(routineName, event, true);
				eventWaitCache.put(event, true);
				event.startMonitoring();
				return;
			}
		}
		if (eventsToWaitFor.size() == 0) {
			XLog.debug(tag, "For ", routineName, " there's no need to wait for any events");
		} else {
			XLog.debug(tag, "For ", routineName, " all events pertain");
		}

		List<MeasurementInstruction> measurementInstructions = measurementsByRoutine.get(routineName);
		if (measurementInstructions == null) {
		    measurementInstructions = RoutineDatabase.getInstance().getPeriodicMeasurements(routineName);
			measurementsByRoutine.put(routineName, measurementInstructions);
		} else {
			XLog.debug(tag, "runPeriodicMeasurement used cache");
		}

	    for (MeasurementInstruction instruction : measurementInstructions) {
		    MeasurementManager.runInstruction(instruction);
	    }
    }

	private static void startSavedEvents() {
		RoutineDatabase database = RoutineDatabase.getInstance();
		Set<Event> waitingEvents = new HashSet<>(database.getWaitingEvents());
		for (Event waitingEvent : waitingEvents) {
			waitingEvent.startMonitoring();
		}
	}

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		CrashCatcher.getInstance();
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
	    Event event;
		try {
			// A null intent, as in a restart under START_STICKY, throws here and is treated as a
			// base refresh.
			event = (Event) intent.getSerializableExtra(EVENT_NAME);
		} catch (Exception e) {
			event = Event.REFRESH_BASE_ROUTINES;
		}
	    // On boot the base routines are refreshed before the boot event itself is handled.
	    if (event == Event.DEVICE_BOOT) {
		    // On boot, refresh the base routines first
		    handleEvent(Event.REFRESH_BASE_ROUTINES, intent);
	    }
        handleEvent(event, intent);
        // The system recreates the service after it is killed and calls this with a null intent.
        return START_STICKY;
    }

}
