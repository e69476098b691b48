/*
 * Registers itself at runtime on the app context for ACTION_SCREEN_ON. Each broadcast marks the
 * screen as on in ScreenMeasurementResult and sends SCREEN_ON to the service with the received
 * intent. startMonitoring skips registration while the singleton is already registered.
 * stopMonitoring unregisters the receiver and clears the singleton, so a later start registers a
 * new object.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.ScreenMeasurementResult;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

public class ScreenOnReceiver extends BroadcastReceiver implements EventMonitor {
    private static ScreenOnReceiver instance;
    private static final String tag = ScreenOnReceiver.class.getSimpleName();
    /**
     * A field of each object rather than a static; startMonitoring reads and sets it on the
     * singleton.
     */
    private boolean registered;

    private ScreenOnReceiver() {
    }

    public static ScreenOnReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenOnReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        // Creates the singleton if needed and works on that object, whichever object
        // startMonitoring was called on.
        ScreenOnReceiver receiver = getInstance();
        // A second registration of the same receiver would deliver each broadcast twice.
        if (receiver.registered) {
            return;
        }
        IntentFilter screenOnIntentFilter = new IntentFilter();
        screenOnIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        RaltaTiaNdcSdk.appContext.registerReceiver(receiver, screenOnIntentFilter);
        receiver.registered = true;
    }

    @Override
    public void stopMonitoring() {
        // Reads the flag of the object this is called on, then unregisters the stored singleton;
        // unregistering a receiver that is not registered would throw IllegalArgumentException.
        if (registered) {
            RaltaTiaNdcSdk.appContext.unregisterReceiver(instance);
            // After this, getInstance builds a new receiver whose flag starts false.
            instance = null;
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen state is stored before SCREEN_ON is sent, so it is already set when the event
        // goes out.
        ScreenMeasurementResult.getInstance().setScreenOn(true);
        RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_ON, intent);
    }
}
