/*
 * Registration happens at runtime on the app context and is tracked by a static flag.
 * stopMonitoring unregisters the receiver and clears the singleton, so the next startMonitoring
 * registers a new receiver.
 */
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
 * Listens at runtime for ACTION_SHUTDOWN and sends DEVICE_SHUTDOWN together with the received
 * intent.
 */
public class ShutdownReceiver extends BroadcastReceiver implements EventMonitor {
    private static ShutdownReceiver instance;
    /**
     * Static, so it describes the registration of whichever instance is current.
     */
    private static boolean registered = false;
    private static final String tag = ShutdownReceiver.class.getSimpleName();

    private ShutdownReceiver() {
    }

    public static ShutdownReceiver getInstance() {
        if (instance == null) {
            instance = new ShutdownReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        IntentFilter shutdownIntentFilter = new IntentFilter();
        shutdownIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
        // The registered flag records this registration for stopMonitoring.
        RaltaTiaNdcSdk.appContext.registerReceiver(getInstance(), shutdownIntentFilter);
        registered = true;
    }

    @Override
    public void stopMonitoring() {
        // Both checks must pass before unregistering, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (instance != null && registered) {
            RaltaTiaNdcSdk.appContext.unregisterReceiver(instance);
            registered = false;
            // Clearing the instance makes the next getInstance build a new, unregistered receiver.
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is recorded first; the received intent is forwarded as it is.
        RoutineManager.sendEventToService(ScheduleManager.Event.DEVICE_SHUTDOWN, intent);
    }
}
