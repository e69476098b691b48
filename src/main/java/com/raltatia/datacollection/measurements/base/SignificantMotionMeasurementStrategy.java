/*
 * Wraps one shared SignificantMotionMeasurement and forwards start and getType to it only on API
 * level 18 or higher. It returns no result of its own.
 */
package com.raltatia.datacollection.measurements.base;

import android.os.Build;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * SignificantMotionMeasurementStrategy
 * <p>
 * This strategy will only continue for devices >= Jelly Bean 4.3 (API level 18)
 */
public class SignificantMotionMeasurementStrategy implements SingleMeasurement {

    private static final String tag = SignificantMotionMeasurementStrategy.class.getSimpleName();
    /**
     * Static, so every strategy instance shares one lazily created measurement.
     */
    private static SignificantMotionMeasurement measurement;

    private SignificantMotionMeasurement getMeasurement() {
        if (measurement == null) {
            measurement = new SignificantMotionMeasurement();
        }
        return measurement;
    }

    @Override
    public Saveable getResult() {
        return null;
    }

    @Override
    public void start(MeasurementInstruction schedule) {
        // Sensor.TYPE_SIGNIFICANT_MOTION exists only from API 18, so on older devices start does
        // nothing.
        if (Build.VERSION.SDK_INT >= 18) {
            getMeasurement().start(schedule);
        }
    }

    @Override
    public com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass getMeasurementClass() {
        return com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass.SIGNIFICANT_MOTION;
    }

    @Override
    public int getType() {
        // For example, API 17 returns 0, while API 18 or higher returns the measurement's type,
        // which SignificantMotionMeasurement sets to 2000.
        if (Build.VERSION.SDK_INT >= 18) {
            return getMeasurement().getType();
        }
        return 0;
    }
}
