/*
 * On receipt, marks Wi-Fi as on in the shared WifiOnOffMeasurementResult and then sends WIFI_ON to
 * the service with the received intent. Starting and stopping delegate to
 * WifiChangeReceiver.getInstance(), which the other Wi-Fi receivers also use, so stopping this one
 * also calls stop on that receiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.measurements.base.WifiOnOffMeasurementResult;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.schedules.ScheduleManager;

public class WifiOnReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static WifiOnReceiver instance;
    private static final String tag = WifiOnReceiver.class.getSimpleName();

    /**
     * Private, so in code getInstance is the only way to get an object.
     */
    private WifiOnReceiver() {
    }

    public static WifiOnReceiver getInstance() {
        if (instance == null) {
            instance = new WifiOnReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        // Listening is set up by WifiChangeReceiver, not by this class.
        WifiChangeReceiver.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        WifiChangeReceiver.getInstance().stopMonitoring();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Wi-Fi state is stored before the event is sent, so it already reads on when WIFI_ON
        // goes out.
        WifiOnOffMeasurementResult.getInstance().setWifiOn(true);
        RoutineManager.sendEventToService(ScheduleManager.Event.WIFI_ON, intent);
    }
}
