/*
 * Ties the power-connected broadcast to POWER_CONNECTED. Registration and forwarding come from
 * SingleActionReceiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Registered at runtime on the application context for Intent.ACTION_POWER_CONNECTED; sends POWER_CONNECTED.
 */
public class PowerConnectedReceiver extends SingleActionReceiver {
    private static PowerConnectedReceiver instance;

    private PowerConnectedReceiver() {
        super(Intent.ACTION_POWER_CONNECTED, ScheduleManager.Event.POWER_CONNECTED);
    }

    /**
     * Created lazily without locking, so calls are expected from one thread. One shared instance
     * matters because its registered flag decides whether stop can unregister it.
     */
    public static PowerConnectedReceiver getInstance() {
        if (instance == null) {
            instance = new PowerConnectedReceiver();
        }
        return instance;
    }
}
