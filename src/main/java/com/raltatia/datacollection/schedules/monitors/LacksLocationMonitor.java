/*
 * Sends LACKS_RECENT_LOCATION to the service once, when CheckHasLocationMonitor reports no recent
 * location while this monitor is enabled. It switches the same shared check flag that
 * HasLocationMonitor switches, so starting or stopping either monitor affects the checks for both.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * The event is LACKS_RECENT_LOCATION
 */
public class LacksLocationMonitor implements EventMonitor {
    private static LacksLocationMonitor instance;
    private static final String tag = LacksLocationMonitor.class.getSimpleName();
    /**
     * Nothing in this class resets it, so the event is sent at most once per process.
     */
    private static boolean eventFired = false;
    private static boolean enabled = false;

    public LacksLocationMonitor() {
        instance = this;
    }

    public static void notifyLacksRecentLocation() {
        // Dropped while disabled or once the event has been sent.
        if (!eventFired && enabled) {
            eventFired = true;
            RoutineManager.sendEventToService(ScheduleManager.Event.LACKS_RECENT_LOCATION, new Intent());
        }
    }

    @Override
    public void startMonitoring() {
        enabled = true;
        // Turns on the checks that call notifyLacksRecentLocation.
        CheckHasLocationMonitor.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        enabled = false;
        CheckHasLocationMonitor.getInstance().stopMonitoring();
    }
}
