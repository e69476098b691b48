/*
 * Takes one device orientation reading per start call from the accelerometer and the magnetometer.
 * start registers this listener for both sensors; onSensorChanged keeps the latest vector from
 * each, derives a rotation matrix and the orientation angles, stores them in the result and
 * unregisters from both after the first successful computation. If either sensor is missing,
 * nothing is registered and the result keeps null angles.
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

public class OrientationMeasurement implements SensorEventListener, SingleMeasurement {
    private final static String logTag = OrientationMeasurement.class.getSimpleName();

    private OrientationMeasurementResult result;
    private SensorManager sensorManager;

    /**
     * Zero-filled until a reading arrives; getRotationMatrix returns false for a near-zero vector,
     * so no angles are produced before both sensors have reported.
     */
    float[] aValues = new float[3];
    float[] mValues = new float[3];

    public OrientationMeasurement() {
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        result = new OrientationMeasurementResult();
        sensorManager = (SensorManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.SENSOR_SERVICE);
        Sensor aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (aSensor == null || mSensor == null) {
            return;
        }
        sensorManager.registerListener(this, aSensor, SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.SCREEN_ON_OFF;
    }

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            aValues = event.values;
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mValues = event.values;
        }
        if(aValues != null && mValues != null){
            float[] R = new float[9];
            float[] I = new float[9];
            if(SensorManager.getRotationMatrix(R, I, aValues, mValues)) {
                float[] _r = new float[3];
                // getOrientation fills azimuth, pitch and roll in radians, the order setAngles
                // expects.
                SensorManager.getOrientation(R, _r);
                result.setAngles(_r);
                // Unregisters from both sensors at once, so only the first valid reading is kept.
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
