/*
 * Reads the ambient temperature sensor through the SensorMeasurement base class, which gets its
 * sensor type and result object from the overrides here. The result is the shared
 * TemperatureMeasurementResult singleton, so every instance writes into the same object.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.hardware.Sensor;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class TemperatureMeasurement extends SensorMeasurement implements SingleMeasurement {

    private static final String TAG = TemperatureMeasurement.class.getSimpleName();

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.TEMPERATURE;
    }

    /**
     * TYPE_AMBIENT_TEMPERATURE exists from API 14.
     */
    @TargetApi(14)
    @Override
    int getSensorType() {
        return Sensor.TYPE_AMBIENT_TEMPERATURE;
    }

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    ScalarSensorResult getSensorResult() {
        return TemperatureMeasurementResult.getInstance();
    }

}
