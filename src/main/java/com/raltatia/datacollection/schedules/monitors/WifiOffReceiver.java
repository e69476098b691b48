/*
 * On receipt, marks Wi-Fi as off in the shared WifiOnOffMeasurementResult and then sends WIFI_OFF
 * to the service with the received intent. Starting and stopping delegate to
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

public class WifiOffReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static WifiOffReceiver instance;
    private static final String tag = WifiOffReceiver.class.getSimpleName();

    /**
     * Private, so in code getInstance is the only way to get an object.
     */
    private WifiOffReceiver() {
    }

    public static WifiOffReceiver getInstance() {
        if (instance == null) {
            instance = new WifiOffReceiver();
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
        // The Wi-Fi state is stored before the event is sent, so it already reads off when
        // WIFI_OFF goes out.
        WifiOnOffMeasurementResult.getInstance().setWifiOn(false);
        RoutineManager.sendEventToService(ScheduleManager.Event.WIFI_OFF, intent);
    }
}
