/*
 * Reads the sticky battery-status broadcast when start runs and passes it to a new result.
 * registerReceiver with a null receiver registers nothing and returns the last
 * ACTION_BATTERY_CHANGED intent, or null if none has been sent, so no unregister call is needed.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Captures the battery state once per start call.
 */
public class PowerConnectedMeasurement implements SingleMeasurement {
    private final static String logTag = PowerConnectedMeasurement.class.getSimpleName();

    private PowerConnectedMeasurementResult result;

    public PowerConnectedMeasurement() {
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {

        result = new PowerConnectedMeasurementResult();

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = RaltaTiaNdcSdk.appContext.registerReceiver(null, intentFilter);
        // The intent goes to the result as is, including null.
        result.setIntent(batteryStatus);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.POWER_ON_OFF;
    }

    @Override
    public int getType() {
        return 0;
    }
}
