/*
 * Configures the generic sensor measurement for the barometric pressure sensor by supplying
 * TYPE_PRESSURE as the sensor type and the result object returned by
 * PressureMeasurementResult.getInstance.
 */
package com.raltatia.datacollection.measurements.base;

import android.hardware.Sensor;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class PressureMeasurement extends SensorMeasurement implements SingleMeasurement {
    private final static String logTag = PressureMeasurement.class.getSimpleName();

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.PRESSURE;
    }

    @Override
    int getSensorType() { return Sensor.TYPE_PRESSURE; }

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    ScalarSensorResult getSensorResult() {
        return PressureMeasurementResult.getInstance();
    }

}
