package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * The manifest receiver of BOOT_COMPLETED: sends DEVICE_BOOT, which makes RoutineManager refresh
 * the routines. A boot can only come through the manifest, so start and stop have nothing to do.
 */
public class BootReceiver extends BroadcastReceiver implements EventMonitor {
    private static BootReceiver instance;

    public static BootReceiver getInstance() {
        if (instance == null) {
            instance = new BootReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
    }

    @Override
    public void stopMonitoring() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RoutineManager.sendEventToService(ScheduleManager.Event.DEVICE_BOOT, intent);
    }
}
