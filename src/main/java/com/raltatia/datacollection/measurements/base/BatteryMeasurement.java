/*
 * Reads the current battery state once per start by fetching the sticky battery-changed broadcast
 * and copying its extras into a new BatteryMeasurementResult. getResult returns null until start
 * has run.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Intent;
import android.content.IntentFilter;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

/**
 * Battery status
 */
public class BatteryMeasurement implements SingleMeasurement {

    private final static String tag = BatteryMeasurement.class.getSimpleName();

    private BatteryMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    /**
     * Method from the boilerplate Measurement interface
     */
    public void start(MeasurementInstruction instruction) {
        XLog.log(tag, "perform()");

        this.result = new BatteryMeasurementResult();
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver registers nothing and only returns the last sticky intent.
        // That intent may be null, which loadFromIntent accepts.
        Intent batteryStatus = RaltaTiaNdcSdk.appContext.registerReceiver(null, ifilter);

        result.loadFromIntent(batteryStatus);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.BATTERY;
    }

    @Override
    public int getType() {
        // The type is always 0.
        return 0;
    }
}
