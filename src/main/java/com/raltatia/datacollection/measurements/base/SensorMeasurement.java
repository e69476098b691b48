/*
 * Base for single-value sensor readings. A subclass names a sensor type and supplies the result
 * object. start registers a listener at the fastest rate, and each event copies the accuracy and
 * the first value into that result, keeping only the latest reading. getResult unregisters the
 * listener and returns the result cast to Saveable, so the subclass's result must also implement
 * Saveable, as PressureMeasurementResult does.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public abstract class SensorMeasurement implements SingleMeasurement {

    /**
     * Shared by all subclasses and fetched from the app context on the first start.
     */
    private static SensorManager sensorManager;

    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Accuracy is stored before the value, and only values[0] is read, which is the whole
            // reading for a scalar sensor such as pressure.
            getSensorResult().setAccuracy(event.accuracy);
            getSensorResult().setValue(event.values[0]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    abstract int getSensorType();

    abstract ScalarSensorResult getSensorResult();

    @Override
    public void start(MeasurementInstruction instruction) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = sensorManager.getDefaultSensor(getSensorType());
        // On a device without this sensor nothing is registered, and the result keeps whatever
        // values it already held.
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public Saveable getResult() {
        // Reading the result stops updates, so getResult ends the measurement. Another reading
        // needs start again.
        sensorManager.unregisterListener(listener);
        // The cast throws ClassCastException if the subclass's result does not also implement
        // Saveable.
        return (Saveable) this.getSensorResult();
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return null;
    }
}
