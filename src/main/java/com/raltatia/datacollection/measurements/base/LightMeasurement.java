/*
 * Ties the shared SensorMeasurement logic to the light sensor. It supplies the sensor type, the
 * LIGHT class, type 1000 and the LightMeasurementResult singleton that receives readings.
 */
package com.raltatia.datacollection.measurements.base;

import android.hardware.Sensor;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class LightMeasurement extends SensorMeasurement implements SingleMeasurement {
    private static final String TAG = LightMeasurement.class.getSimpleName();

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.LIGHT;
    }

    @Override
    int getSensorType() {
        return Sensor.TYPE_LIGHT;
    }

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    ScalarSensorResult getSensorResult() {
        // Every LightMeasurement shares this instance, so a new reading replaces the previous one.
        return LightMeasurementResult.getInstance();
    }

}
