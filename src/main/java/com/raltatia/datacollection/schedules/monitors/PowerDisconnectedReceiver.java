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
 * Registered at runtime on the application context for Intent.ACTION_POWER_DISCONNECTED; sends POWER_DISCONNECTED.
 */
public class PowerDisconnectedReceiver extends BroadcastReceiver implements EventMonitor {
    private static PowerDisconnectedReceiver instance;
    private boolean registered;

    private PowerDisconnectedReceiver() {
    }

    public static PowerDisconnectedReceiver getInstance() {
        if (instance == null) {
            instance = new PowerDisconnectedReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        PowerDisconnectedReceiver receiver = getInstance();
        if (!receiver.registered) {
            RaltaTiaNdcSdk.appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
            receiver.registered = true;
        }
    }

    @Override
    public void stopMonitoring() {
        if (instance != null && instance.registered) {
            RaltaTiaNdcSdk.appContext.unregisterReceiver(instance);
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RoutineManager.sendEventToService(ScheduleManager.Event.POWER_DISCONNECTED, intent);
    }
}
