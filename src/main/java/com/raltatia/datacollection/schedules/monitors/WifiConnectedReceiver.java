/*
 * Forwards WIFI_CONNECTED to the service with the received intent. Starting and stopping delegate
 * to WifiChangeReceiver.getInstance(), which WifiOnReceiver and WifiOffReceiver also use, so
 * stopping any of the three calls stop on that receiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.schedules.ScheduleManager;

public class WifiConnectedReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static WifiConnectedReceiver instance;
    private static final String tag = WifiConnectedReceiver.class.getSimpleName();

    /**
     * Private, so in code getInstance is the only way to get an object.
     */
    private WifiConnectedReceiver() {
    }

    public static WifiConnectedReceiver getInstance() {
        if (instance == null) {
            instance = new WifiConnectedReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        // This class does no registration of its own; WifiChangeReceiver handles it.
        WifiChangeReceiver.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        WifiChangeReceiver.getInstance().stopMonitoring();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is recorded before sending; the received intent is forwarded unchanged.
        RoutineManager.sendEventToService(ScheduleManager.Event.WIFI_CONNECTED, intent);
    }
}
