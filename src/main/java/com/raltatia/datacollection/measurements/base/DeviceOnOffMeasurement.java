/*
 * Measurement for the DEVICE_ON_OFF class whose start does no sensing. It ignores the instruction
 * and only replaces the held result with a new one.
 */
package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Each start call creates a fresh DeviceOnOffMeasurementResult. getResult returns null until
 * start has run once.
 */
public class DeviceOnOffMeasurement implements SingleMeasurement {

    private static final String TAG = DeviceOnOffMeasurement.class.getSimpleName();
    private DeviceOnOffMeasurementResult result;


    @Override
    public Saveable getResult() {
        return result;
    }

    /**
     * Any earlier result is discarded, so a caller that needs it must call getResult before
     * starting again.
     */
    @Override public void start(final MeasurementInstruction instruction) {
        result = new DeviceOnOffMeasurementResult();
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.DEVICE_ON_OFF;
    }

    @Override
    public int getType() {
        return 0;
    }

}
