/*
 * Android started service that turns method commands into adding or removing named measurement
 * routines in RoutineManager. onStartCommand reads the method extra sent by CollectionRoutines and
 * dispatches it; the standard start stores the speed in Installation, then enableDataCollection
 * clears and re-registers the routines with that speed's periods, while turning off stores NONE
 * and removes them. The routine names used when scheduling are the same strings stopAllRoutines
 * removes, so the two must stay in step.
 */
package com.raltatia.datacollection;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.raltatia.datacollection.interrupters.Session;
import com.raltatia.datacollection.measurements.CoreMeasurement;
import com.raltatia.datacollection.measurements.CoreMeasurementSession;
import com.raltatia.datacollection.measurements.CoreSpeedMeasurement;
import com.raltatia.datacollection.measurements.CoreWifiScanMeasurement;
import com.raltatia.datacollection.measurements.base.EmptyMeasurement;
import com.raltatia.datacollection.measurements.invariable.Installation;
import com.raltatia.datacollection.routines.CrashCatcher;
import com.raltatia.datacollection.routines.Routine;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.ScheduleByEvent;
import com.raltatia.datacollection.schedules.ScheduleBySession;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.schedules.SchedulePeriodic;
import com.raltatia.datacollection.sending.DailySendingConfig;
import com.raltatia.datacollection.utils.XLog;

public class CollectionRoutinesService extends Service {
    private static final String LOG_TAG = CollectionRoutinesService.class.getSimpleName();

    /**
     * Sent as a Serializable intent extra by CollectionRoutines and read back in onStartCommand.
     */
    public enum CollectionRoutineMethod {
        START_SLOWER_DATA_COLLECTION,
        START_STANDARD_DATA_COLLECTION,
        START_FASTER_DATA_COLLECTION,
        START_FASTEST_DATA_COLLECTION,
        START_DATA_COLLECTION_USING_SAVED_PREF,
        TURN_OFF_DATA_COLLECTION
    }

    /**
     * The int value is what Installation stores, and startSavedDataCollection switches on 1 to 4,
     * so these numbers must match those cases.
     */
    public enum CollectionSpeed {
        NONE(0),
        SLOWER(1),
        STANDARD(2),
        FASTER(3),
        FASTEST(4);

        public int value;

        CollectionSpeed(int value) {
            this.value = value;
        }
    }

    /**
     * Each speed has a delay used as the periodic schedule's minimum and a period used as its
     * maximum, read from Config once at class initialisation.
     */
    private final static int slowerPeriodMin =
            Config.getCoreDelaySlower();
    private final static int slowerPeriodMax =
            Config.getCorePeriodSlower();
    private final static int fasterPeriodMin =
            Config.getCoreDelayFaster();
    private final static int fasterPeriodMax =
            Config.getCorePeriodFaster();
    private final static int standardPeriodMin =
            Config.getCoreDelayStandard();
    private final static int standardPeriodMax =
            Config.getCorePeriodStandard();
    private final static int fastestPeriodMin =
            Config.getCoreDelayFastest();
    private final static int fastestPeriodMax =
            Config.getCorePeriodFastest();
    private final static int speedPeriodMin =
            Config.getSpeedCellDelay();
    private final static int speedPeriodMax =
            Config.getSpeedCellPeriod();
    private final static int wifiSpeedPeriodMin =
            Config.getSpeedWifiDelay();
    private final static int wifiSpeedPeriodMax =
            Config.getSpeedWifiPeriod();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Obtains the CrashCatcher instance when the service is created, before any command is
        // handled.
        CrashCatcher.getInstance();
    }

    /* Collection Routine Methods START*/
    private static void startSlowerDataCollection() {
        return;
    }

    private static void startStandardDataCollection() {
        try {
            // The speed is saved before enabling, so it reads STANDARD even when shouldRunNdc
            // later stops anything from being scheduled.
            Installation.setCollectionSpeed(CollectionSpeed.STANDARD.value);
            enableDataCollection(standardPeriodMin, standardPeriodMax);
        } catch (Exception e) {
            XLog.error(LOG_TAG, "error in turnOffDataCollection", e);
        }
    }

    private static void startFasterDataCollection() {
        return;
    }

    private static void startFastestDataCollection() {
        return;
    }

    /* Collection Routine Methods END*/

    private static void startSavedDataCollection() {
        // Speed 0 (NONE) and any unknown value fall to the default branch and start nothing, so a
        // turned-off installation stays off.
        switch (Installation.getCollectionSpeed()) {
            case 1:
                startSlowerDataCollection();
                break;
            case 2:
                startStandardDataCollection();
                break;
            case 3:
                startFasterDataCollection();
                break;
            case 4:
                startFastestDataCollection();
                break;
            default:
                break;
        }
    }

    private static void turnOffDataCollection() {
        try {
            // Storing NONE first means a later START_DATA_COLLECTION_USING_SAVED_PREF does
            // nothing.
            Installation.setCollectionSpeed(CollectionSpeed.NONE.value);
            stopAllRoutines();
        } catch (Exception e) {
            XLog.error(LOG_TAG, "error in turnOffDataCollection", e);
        }
    }

    private static void enableDataCollection(int minPeriodInMillis, int maxPeriodInMillis) {
        // Returns before stopAllRoutines, so when collection should not run, routines already
        // registered are left as they are.
        if (!Installation.shouldRunNdc(RaltaTiaNdcSdk.appContext)) {
            XLog.debug(LOG_TAG, "[config] --- Disabling data collection. ---");
            return;
        }

        XLog.debug(LOG_TAG, "[config] --- Enabling data collection. ---");

        // Removing every named routine first clears those from an earlier enable before new ones
        // are registered with the periods passed in.
        stopAllRoutines();
        // The core, cell-speed and wifi-speed groups are each gated by a Config flag, but the
        // daily routine is always scheduled.
        if (Config.isCoreEnabled()) {
            scheduleScreenSessionRoutine("screen_session");
            scheduleCallSessionRoutine("calls");
            schedulePowerSessionRoutine("power_session");
            scheduleCellsRoutine("cells", minPeriodInMillis, maxPeriodInMillis);
            scheduleInCallRoutine("in_call", minPeriodInMillis, maxPeriodInMillis);
            scheduleWifiScanRoutine("wifi");
        }
        if (Config.isSpeedCellEnabled()) {
            scheduleSpeedRoutine("speeds");
        }
        if (Config.isSpeedWifiEnabled()) {
            scheduleWifiSpeedRoutine("speeds_wifi");
        }
        scheduleDailyRoutine();
    }

    /* Schedule Routines START*/
    private static void scheduleCellsRoutine(String routineName, int minPeriodInMillis, int maxPeriodInMillis) {
        // Periodic measurement that starts on SCREEN_ON, runs between the given min and max
        // periods, and has a session tied to SCREEN_OFF.
        CoreMeasurement measurement = new CoreMeasurement();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withPeriodicSchedule(measurement, new SchedulePeriodic(ScheduleManager.Event.SCREEN_ON, minPeriodInMillis, maxPeriodInMillis))
                        .addSession(Session.forEvent(ScheduleManager.Event.SCREEN_OFF))
                        .build()
        );
    }

    private static void scheduleScreenSessionRoutine(String routineName) {
        // One session measurement per session that starts on SCREEN_ON.
        CoreMeasurementSession measurement = new CoreMeasurementSession();
        ScheduleBySession schedule = ScheduleBySession.newBuilder()
                .setSession(Session.forEvent(ScheduleManager.Event.SCREEN_ON))
                .build();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withSessionSchedule(measurement, schedule)
                        .build()
        );
    }

    private static void scheduleCallSessionRoutine(String routineName) {
        // Same shape as the screen session routine, with sessions starting on CALL_STARTED.
        CoreMeasurementSession measurement = new CoreMeasurementSession();
        ScheduleBySession schedule = ScheduleBySession.newBuilder()
                .setSession(Session.forEvent(ScheduleManager.Event.CALL_STARTED))
                .build();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withSessionSchedule(measurement, schedule)
                        .build()
        );
    }

    private static void scheduleInCallRoutine(String routineName, int minPeriodInMillis, int maxPeriodInMillis) {
        // Uses the same speed periods as the cells routine, but starts on CALL_STARTED with a
        // session tied to CALL_ENDED.
        CoreMeasurement measurement = new CoreMeasurement();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withPeriodicSchedule(measurement, new SchedulePeriodic(ScheduleManager.Event.CALL_STARTED, minPeriodInMillis, maxPeriodInMillis))
                        .addSession(Session.forEvent(ScheduleManager.Event.CALL_ENDED))
                        .build()
        );
    }

    private static void schedulePowerSessionRoutine(String routineName) {
        // Session measurement for sessions starting on POWER_CONNECTED.
        CoreMeasurementSession measurement = new CoreMeasurementSession();
        ScheduleBySession schedule = ScheduleBySession.newBuilder()
                .setSession(Session.forEvent(ScheduleManager.Event.POWER_CONNECTED))
                .build();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withSessionSchedule(measurement, schedule)
                        .build()
        );
    }

    private static void scheduleDailyRoutine() {
        // The delay until the next send, computed from the current time, becomes the schedule's
        // minimum; the maximum is 86400000 ms, that is 24 hours.
        long waitTillSend = DailySendingConfig.getMillisUntilNextSend(System.currentTimeMillis());
        EmptyMeasurement measurement = new EmptyMeasurement();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName("daily")
                        .setPriority(1)
                        .withPeriodicSchedule(measurement, new SchedulePeriodic(ScheduleManager.Event.DEVICE_BOOT, waitTillSend, 86400000L))
                        .build()
        );

        // Runs after the daily routine is added, as the last step of every enable.
        RoutineManager.refreshBaseRoutines();
    }

    private static void scheduleWifiScanRoutine(String routineName) {
        // Event-driven rather than periodic: triggered by SIGNIFICANT_LOCATION_AND_TIME_CHANGE,
        // with a session tied to SCREEN_OFF.
        CoreWifiScanMeasurement measurement = new CoreWifiScanMeasurement();
        ScheduleByEvent schedule = ScheduleByEvent.newBuilder()
                .addEvent(ScheduleManager.Event.SIGNIFICANT_LOCATION_AND_TIME_CHANGE)
                .build();

        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withEventSchedule(measurement, schedule)
                        .addSession(Session.forEvent(ScheduleManager.Event.SCREEN_OFF))
                        .build()
        );
    }

    private static void scheduleSpeedRoutine(String routineName) {
        CoreSpeedMeasurement measurement = new CoreSpeedMeasurement();
        // Periodic from DEVICE_BOOT with the cell speed periods, also triggered by screen on, call
        // end, a recent location and wifi disconnect.
        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withPeriodicSchedule(measurement, new SchedulePeriodic(ScheduleManager.Event.DEVICE_BOOT, speedPeriodMin, speedPeriodMax)
                                .addEvent(ScheduleManager.Event.SCREEN_ON)
                                .addEvent(ScheduleManager.Event.CALL_ENDED)
                                .addEvent(ScheduleManager.Event.HAS_RECENT_LOCATION)
                                .addEvent(ScheduleManager.Event.WIFI_DISCONNECTED)
                        )
                        .build()
        );
    }

    private static void scheduleWifiSpeedRoutine(String routineName) {
        CoreSpeedMeasurement measurement = new CoreSpeedMeasurement();
        // Like the speeds routine but with the wifi speed periods, also triggered by screen on and
        // wifi connect.
        RoutineManager.addRoutine(
                Routine.builder()
                        .setName(routineName)
                        .setPriority(1)
                        .withPeriodicSchedule(measurement, new SchedulePeriodic(ScheduleManager.Event.DEVICE_BOOT, wifiSpeedPeriodMin, wifiSpeedPeriodMax)
                                .addEvent(ScheduleManager.Event.SCREEN_ON)
                                .addEvent(ScheduleManager.Event.WIFI_CONNECTED)
                        )
                        .build()
        );
    }

    private static void stopAllRoutines() {
        // Removes the nine names registered by enableDataCollection, including "daily"; a new
        // routine name must be added here too or turning off leaves it running.
        RoutineManager.removeRoutine("screen_session");
        RoutineManager.removeRoutine("power_session");
        RoutineManager.removeRoutine("cells");
        RoutineManager.removeRoutine("speeds");
        RoutineManager.removeRoutine("speeds_wifi");
        RoutineManager.removeRoutine("wifi");
        RoutineManager.removeRoutine("daily");
        RoutineManager.removeRoutine("calls");
        RoutineManager.removeRoutine("in_call");

    }
    /* Schedule Routines END*/

    @Override
    public int onStartCommand(Intent serviceIntent, int flags, int startId) {
        // A switch on a null enum throws NullPointerException, so every start must carry this
        // extra.
        final CollectionRoutineMethod method = (CollectionRoutineMethod) serviceIntent.getSerializableExtra("collection_routine_method");
        switch (method) {
            case START_SLOWER_DATA_COLLECTION:
                startSlowerDataCollection();
                break;
            case START_STANDARD_DATA_COLLECTION:
                startStandardDataCollection();
                break;
            case START_FASTER_DATA_COLLECTION:
                startFasterDataCollection();
                break;
            case START_FASTEST_DATA_COLLECTION:
                startFastestDataCollection();
                break;
            case START_DATA_COLLECTION_USING_SAVED_PREF:
                startSavedDataCollection();
                break;
            case TURN_OFF_DATA_COLLECTION:
                turnOffDataCollection();
                break;
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service with
        // a null intent, which the switch above could not handle.
        return START_NOT_STICKY;
    }
}
