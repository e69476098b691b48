/*
 * Ties the battery-okay broadcast to BATTERY_OKAY. Registration and forwarding come from
 * SingleActionReceiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Registered at runtime on the application context for Intent.ACTION_BATTERY_OKAY; sends BATTERY_OKAY.
 */
public class BatteryOkayReceiver extends SingleActionReceiver {
    private static BatteryOkayReceiver instance;

    private BatteryOkayReceiver() {
        super(Intent.ACTION_BATTERY_OKAY, ScheduleManager.Event.BATTERY_OKAY);
    }

    /**
     * Created lazily without locking, so calls are expected from one thread. One shared instance
     * matters because its registered flag decides whether stop can unregister it.
     */
    public static BatteryOkayReceiver getInstance() {
        if (instance == null) {
            instance = new BatteryOkayReceiver();
        }
        return instance;
    }
}
