/*
 * Sends HAS_RECENT_LOCATION to the service the first time CheckHasLocationMonitor reports a recent
 * location while this monitor is enabled. Starting and stopping also switch
 * CheckHasLocationMonitor's shared flag, which LacksLocationMonitor switches as well.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * The event is HAS_RECENT_LOCATION
 */
public class HasLocationMonitor implements EventMonitor {
    private static HasLocationMonitor instance;
    private static final String tag = HasLocationMonitor.class.getSimpleName();
    /**
     * Nothing in this class resets it, so after the first send every later notification is ignored
     * for the life of the process.
     */
    private static boolean eventFired = false;
    private static boolean enabled = false;

    public HasLocationMonitor() {
        instance = this;
    }

    public static void notifyHasRecentLocation() {
        // Notifications that arrive before startMonitoring, or after the first send, are dropped.
        if (!eventFired && enabled) {
            eventFired = true;
            // A new empty Intent is sent because no broadcast carries this event.
            RoutineManager.sendEventToService(ScheduleManager.Event.HAS_RECENT_LOCATION, new Intent());
        }
    }

    public static HasLocationMonitor getInstance() {
        if (instance == null) {
            instance = new HasLocationMonitor();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        enabled = true;
        CheckHasLocationMonitor.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        enabled = false;
        CheckHasLocationMonitor.getInstance().stopMonitoring();
    }
}
