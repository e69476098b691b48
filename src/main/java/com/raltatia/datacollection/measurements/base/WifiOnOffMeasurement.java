/*
 * Records whether wifi is switched on, as reported by WifiManager.isWifiEnabled, together with the
 * instruction's label. Each start stores these in a fresh WifiOnOffMeasurementResult. getResult
 * returns null until start has run and the latest result afterwards.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Checks whether Wifi is on or off (WifiManager.isWifiEnabled()).
 */
public class WifiOnOffMeasurement implements SingleMeasurement {
    private static final String TAG = WifiOnOffMeasurement.class.getSimpleName();

    private WifiOnOffMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction subscription) {
        // RaltaTiaNdcSdk.appContext is dereferenced directly, so it must be set before start
        // runs.
        Context appContext = RaltaTiaNdcSdk.appContext;
        WifiManager mainWifi =
                (WifiManager) appContext
                                 .getSystemService(Context.WIFI_SERVICE);
        // Each start creates a new result, so a result a caller already holds is not changed by
        // later runs.
        result = new WifiOnOffMeasurementResult();
        result.setWifiOn(mainWifi.isWifiEnabled());
        // The instruction must be non-null. Its label is passed on to the result.
        result.setLabel(subscription.getLabel());
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.WIFI_ON_OFF;
    }

    @Override
    public int getType() {
        return 0;
    }
}
