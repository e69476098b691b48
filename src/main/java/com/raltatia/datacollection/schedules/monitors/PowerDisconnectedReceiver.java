/*
 * Ties the power-disconnected broadcast to POWER_DISCONNECTED. Registration and forwarding come
 * from SingleActionReceiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;

import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Registered at runtime on the application context for Intent.ACTION_POWER_DISCONNECTED; sends POWER_DISCONNECTED.
 */
public class PowerDisconnectedReceiver extends SingleActionReceiver {
    private static PowerDisconnectedReceiver instance;

    private PowerDisconnectedReceiver() {
        super(Intent.ACTION_POWER_DISCONNECTED, ScheduleManager.Event.POWER_DISCONNECTED);
    }

    /**
     * Created lazily without locking, so calls are expected from one thread. One shared instance
     * matters because its registered flag decides whether stop can unregister it.
     */
    public static PowerDisconnectedReceiver getInstance() {
        if (instance == null) {
            instance = new PowerDisconnectedReceiver();
        }
        return instance;
    }
}
