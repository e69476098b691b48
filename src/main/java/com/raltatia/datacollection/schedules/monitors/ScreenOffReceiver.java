/*
 * Registers itself at runtime on the app context for ACTION_SCREEN_OFF. Each broadcast marks the
 * screen as off in ScreenMeasurementResult and then sends SCREEN_OFF to the service with the
 * received intent. stopMonitoring unregisters the receiver and clears the stored instance, so the
 * next startMonitoring registers a new object.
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

public class ScreenOffReceiver extends BroadcastReceiver implements EventMonitor {
    private static ScreenOffReceiver instance;
    private static final String tag = ScreenOffReceiver.class.getSimpleName();
    /**
     * Static flag that stopMonitoring reads to tell whether a registration exists.
     */
    private static boolean registered;

    private ScreenOffReceiver() {
    }

    public static ScreenOffReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenOffReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        IntentFilter screenOffIntentFilter = new IntentFilter();
        screenOffIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // getInstance() creates the singleton if stopMonitoring has cleared it, and that object is
        // the one registered.
        RaltaTiaNdcSdk.appContext.registerReceiver(getInstance(), screenOffIntentFilter);
        registered = true;
    }

    @Override
    public void stopMonitoring() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the flag guards the call.
        if (registered) {
            RaltaTiaNdcSdk.appContext.unregisterReceiver(instance);
            // Clearing the instance makes the next getInstance build a new receiver that has never
            // been registered.
            instance = null;
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen state is stored before the event is sent, so it is already set when SCREEN_OFF
        // goes out.
        ScreenMeasurementResult.getInstance().setScreenOn(false);
        RoutineManager.sendEventToService(ScheduleManager.Event.SCREEN_OFF, intent);
    }

}
