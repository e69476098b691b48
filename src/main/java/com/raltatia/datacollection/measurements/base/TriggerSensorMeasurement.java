/*
 * Base for one-shot trigger sensors. start looks up the subclass's sensor, requests a trigger and
 * posts a cancel after 2000 ms. When the sensor fires, the listener marks the subclass's result as
 * triggered with a 2000 ms duration. getResult cancels the request and returns that result. The
 * SensorManager is static and shared by all subclasses and is fetched only inside start, so start
 * must run before getResult.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Measures a trigger sensor for a short period.
 */
@TargetApi(18)
public abstract class TriggerSensorMeasurement implements SingleMeasurement {
    private static SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Trigger sensors fire once and are then disabled by the platform, so this runs at most once
     * per request.
     */
    private TriggerEventListener listener = new TriggerEventListener() {
        @Override
        public void onTrigger(TriggerEvent event) {
            getSensorResult().setTriggered(true);
            getSensorResult().setDuration(2000L);
        }
    };

    @Override
    public Saveable getResult() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sensorManager.cancelTriggerSensor(listener, sensor);
        }
        // The cast is needed because getSensorResult returns a TriggerSensorResult. Subclasses
        // must supply one that also implements Saveable.
        return (Saveable) getSensorResult();
    }

    @Override
    public void start(MeasurementInstruction subscription) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (sensorManager == null) {
                sensorManager = (SensorManager)
                                  RaltaTiaNdcSdk.
                                     appContext.
                                         getSystemService(Context.SENSOR_SERVICE);
            }
            sensor = sensorManager.getDefaultSensor(getSensorType());
            if (sensor != null) {
                sensorManager.requestTriggerSensor(listener, sensor);
            }

            //Measures sensor for 2000 ms
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        sensorManager.cancelTriggerSensor(listener, sensor);
                    }
                }
            }, 2000);
        }
    }


    abstract int getSensorType();

    abstract TriggerSensorResult getSensorResult();

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return null;
    }
}
