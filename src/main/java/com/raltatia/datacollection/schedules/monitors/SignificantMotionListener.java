/*
 * Arms the platform's significant-motion trigger sensor and sends SIGNIFICANT_MOTION to the
 * service when it fires. A trigger sensor is cancelled automatically after it delivers one event,
 * and onTrigger does not arm it again, so each startMonitoring yields at most one event. The same
 * listener object is used to request and to cancel.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.XLog;

/**
 * TriggerEventListener and TYPE_SIGNIFICANT_MOTION exist from API 18. The annotation only silences
 * lint, so callers must not start this monitor on older versions.
 */
@TargetApi(18)
public class SignificantMotionListener implements EventMonitor {
    private static SignificantMotionListener instance;
    private static final String tag = SignificantMotionListener.class.getSimpleName();
    private SensorManager sensorManager;
    private Sensor motionSensor;
    /**
     * Set once a sensor has been armed; stopMonitoring cancels only when it is true.
     */
    private boolean active;
    /**
     * A single listener field is kept so that cancelTriggerSensor receives the same listener that
     * was requested.
     */
    private TriggerEventListener triggerListener = new TriggerEventListener() {
        @Override
        public void onTrigger(TriggerEvent event) {
            RoutineManager.sendEventToService(ScheduleManager.Event.SIGNIFICANT_MOTION, new Intent());
        }
    };

    private SignificantMotionListener() {
    }

    public static SignificantMotionListener getInstance() {
        if (instance == null) {
            instance = new SignificantMotionListener();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        if (sensorManager == null) {
            // Looked up once and reused on later starts.
            sensorManager = (SensorManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.SENSOR_SERVICE);
        }

        // getDefaultSensor returns null on devices without this sensor; in that case nothing is
        // armed and active keeps its previous value.
        motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION);
        if (motionSensor != null) {
            sensorManager.requestTriggerSensor(triggerListener, motionSensor);
            active = true;
        } else {
            XLog.log(tag, "unable to run SignificantMotion sensor - not supported");
        }
    }

    @Override
    public void stopMonitoring() {
        if (active) {
            // Cancels using the listener and the sensor kept from the last start.
            sensorManager.cancelTriggerSensor(triggerListener, motionSensor);
        }
    }
}
