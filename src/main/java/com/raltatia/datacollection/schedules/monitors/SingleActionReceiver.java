package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * A monitor registered at runtime on the application context for one broadcast action; each
 * broadcast sends its event. Subclasses keep one instance each, as ScheduleManager asks for it.
 */
abstract class SingleActionReceiver extends BroadcastReceiver implements EventMonitor {
    private final String action;
    private final ScheduleManager.Event event;
    private boolean registered;

    SingleActionReceiver(String action, ScheduleManager.Event event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void startMonitoring() {
        if (!registered) {
            RaltaTiaNdcSdk.appContext.registerReceiver(this, new IntentFilter(action));
            registered = true;
        }
    }

    @Override
    public void stopMonitoring() {
        if (registered) {
            RaltaTiaNdcSdk.appContext.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RoutineManager.sendEventToService(event, intent);
    }
}
