/*
 * Ties the low-battery broadcast to BATTERY_LOW. Registration and forwarding come from
 * SingleActionReceiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Registered at runtime on the application context for Intent.ACTION_BATTERY_LOW; sends BATTERY_LOW.
 */
public class BatteryLowReceiver extends SingleActionReceiver {
    private static BatteryLowReceiver instance;

    private BatteryLowReceiver() {
        super(Intent.ACTION_BATTERY_LOW, ScheduleManager.Event.BATTERY_LOW);
    }

    /**
     * Created lazily without locking, so calls are expected from one thread. One shared instance
     * matters because its registered flag decides whether stop can unregister it.
     */
    public static BatteryLowReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryLowReceiver();
        }
        return instance;
    }
}
