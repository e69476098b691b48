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
 * Registered at runtime on the application context for Intent.ACTION_BATTERY_LOW; sends BATTERY_LOW.
 */
public class BatteryLowReceiver extends BroadcastReceiver implements EventMonitor {
    private static BatteryLowReceiver instance;
    private boolean registered;

    private BatteryLowReceiver() {
    }

    public static BatteryLowReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryLowReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        BatteryLowReceiver receiver = getInstance();
        if (!receiver.registered) {
            RaltaTiaNdcSdk.appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_LOW));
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
        RoutineManager.sendEventToService(ScheduleManager.Event.BATTERY_LOW, intent);
    }
}
