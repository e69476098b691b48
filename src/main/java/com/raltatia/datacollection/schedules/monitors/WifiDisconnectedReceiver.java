/*
 * Sends WIFI_DISCONNECTED for each call to onReceive. Starting and stopping only switch the shared
 * WifiChangeReceiver, which decides when that call happens.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Reports WIFI_DISCONNECTED. Monitoring is delegated to WifiChangeReceiver, which the other Wi-Fi
 * monitors share.
 */
public class WifiDisconnectedReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static WifiDisconnectedReceiver instance;

    /**
     * Private, so getInstance is the only way to obtain the single instance that
     * WifiChangeReceiver calls.
     */
    private WifiDisconnectedReceiver() {
    }

    public static WifiDisconnectedReceiver getInstance() {
        if (instance == null) {
            instance = new WifiDisconnectedReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        WifiChangeReceiver.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        // Stopping switches off the shared WifiChangeReceiver itself. Delivery of the other Wi-Fi
        // events it dispatches stops as well.
        WifiChangeReceiver.getInstance().stopMonitoring();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called by WifiChangeReceiver when the network info reports DISCONNECTED; the intent goes
        // on to RoutineManager unchanged.
        RoutineManager.sendEventToService(ScheduleManager.Event.WIFI_DISCONNECTED, intent);
    }
}
