package com.raltatia.datacollection.routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import com.raltatia.datacollection.CollectionRoutines;
import com.raltatia.datacollection.SdkHost;
import com.raltatia.datacollection.measurements.CoreMeasurement;
import com.raltatia.datacollection.measurements.CoreMeasurementSession;
import com.raltatia.datacollection.measurements.CoreMeasurementSessionDatabase;
import com.raltatia.datacollection.measurements.MeasurementDatabase;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.base.EmptyMeasurement;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.schedules.SchedulePeriodic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutineManagerTest {

    private static long cellsRowsSince(long time) {
        return DatabaseUtils.longForQuery(MeasurementDatabase.getInstance().getDatabase(),
                "select count(*) from composite_measurements where NAME = 'cells' and TIME >= ?",
                new String[]{String.valueOf(time)});
    }

    @Test
    public void screenOnStartsThePeriodicCellsMeasurements() throws Exception {
        SdkHost.start();
        CollectionRoutines.requestStandardDataCollection();
        SdkHost.runStartedServices();
        long start = System.currentTimeMillis();

        RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_ON, new Intent(Intent.ACTION_SCREEN_ON));

        try {
            assertTrue(SdkHost.runUntil(() -> cellsRowsSince(start) > 0, 8000));
        } finally {
            CollectionRoutines.requestTurnOffDataCollection();
            SdkHost.runStartedServices();
        }
    }

    private static long screenSessionRows() {
        return DatabaseUtils.longForQuery(CoreMeasurementSessionDatabase.getInstance().getDatabase(),
                "select count(*) from composite_measurement_sessions where NAME = 'screen_session'", null);
    }

    @Test
    public void aRemovedRoutineNoLongerMeasuresOnItsEvent() throws Exception {
        SdkHost.start();
        CollectionRoutines.requestStandardDataCollection();
        SdkHost.runStartedServices();
        RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_ON, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(SdkHost.runUntil(() -> screenSessionRows() > 0, 8000));

        CollectionRoutines.requestTurnOffDataCollection();
        SdkHost.runStartedServices();
        SdkHost.runUntil(() -> false, 3000); // lets the measurement begun before the stop finish
        long before = screenSessionRows();
        RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_ON, new Intent(Intent.ACTION_SCREEN_ON));
        SdkHost.runUntil(() -> screenSessionRows() > before, 3000);
        assertEquals(before, screenSessionRows());
    }

    @Test
    public void oneScreenOnIsHandledOnce() throws Exception {
        SdkHost.start();
        CollectionRoutines.requestStandardDataCollection();
        SdkHost.runStartedServices();
        try {
            RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_OFF, new Intent(Intent.ACTION_SCREEN_OFF));
            SdkHost.runStartedServices();
            RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_ON, new Intent(Intent.ACTION_SCREEN_ON));
            SdkHost.runStartedServices();
            Application app = RuntimeEnvironment.getApplication();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            shadowOf(Looper.getMainLooper()).idle();
            int starts = 0;
            while (shadowOf(app).getNextStartedService() != null) starts++;
            assertEquals(1, starts);
        } finally {
            CollectionRoutines.requestTurnOffDataCollection();
            SdkHost.runStartedServices();
        }
    }

    @Test
    public void anEventIsWaitedForOnlyOnceARoutineIsHeldBackOnIt() throws Exception {
        SdkHost.start();
        RoutineManager.addRoutine(Routine.builder().setName("after_connect").setPriority(1)
                .withPeriodicSchedule(new EmptyMeasurement(), new SchedulePeriodic(ScheduleManager.Event.DEVICE_BOOT, 86400000L, 86400000L)
                        .addEvent(ScheduleManager.Event.WIFI_CONNECTED))
                .build());
        try {
            assertFalse(RoutineDatabase.getInstance().isEventWaiting(ScheduleManager.Event.WIFI_CONNECTED));
            RoutineDatabase.getInstance().setWaiting("after_connect", ScheduleManager.Event.WIFI_CONNECTED, true);
            assertTrue(RoutineDatabase.getInstance().isEventWaiting(ScheduleManager.Event.WIFI_CONNECTED));
        } finally {
            RoutineManager.removeRoutine("after_connect");
        }
    }

    @Test
    public void aSessionStoresItsOwnReadingWhenAnotherFinishesFirst() throws Exception {
        SdkHost.start();
        CoreMeasurement other = new CoreMeasurement();
        MeasurementInstruction otherInstruction = new MeasurementInstruction("cells", other, null, false);
        otherInstruction.setTime(1000L);
        other.start(otherInstruction);
        CoreMeasurementSession session = new CoreMeasurementSession();
        MeasurementInstruction sessionStart = new MeasurementInstruction("power_session", session, "1", true);
        sessionStart.setTime(2000L);
        session.start(sessionStart);

        assertTrue(SdkHost.runUntil(() -> DatabaseUtils.longForQuery(CoreMeasurementSessionDatabase.getInstance().getDatabase(),
                "select count(*) from composite_measurement_sessions where NAME = 'power_session' and TIME_a = 2000", null) > 0, 8000));
    }
}
