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
 * Registered at runtime on the application context for Intent.ACTION_BATTERY_OKAY; sends BATTERY_OKAY.
 */
public class BatteryOkayReceiver extends BroadcastReceiver implements EventMonitor {
    private static BatteryOkayReceiver instance;
    private boolean registered;

    private BatteryOkayReceiver() {
    }

    public static BatteryOkayReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryOkayReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        BatteryOkayReceiver receiver = getInstance();
        if (!receiver.registered) {
            RaltaTiaNdcSdk.appContext.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_OKAY));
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
        RoutineManager.sendEventToService(ScheduleManager.Event.BATTERY_OKAY, intent);
    }
}
