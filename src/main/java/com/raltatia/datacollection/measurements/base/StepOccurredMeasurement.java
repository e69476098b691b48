/*
 * Configures the trigger-sensor measurement for step detection. It reports type 2000 and class
 * STEP_OCCURRED, listens to Sensor.TYPE_STEP_DETECTOR, and writes into the shared
 * StepOccurredMeasurementResult instance.
 */
package com.raltatia.datacollection.measurements.base;

import android.hardware.Sensor;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * A measurement that records if step(s) occurred within a listening time slot.
 */
public class StepOccurredMeasurement extends TriggerSensorMeasurement implements SingleMeasurement {
    private static final String TAG = StepOccurredMeasurement.class.getSimpleName();

    @Override
    public int getType() {
        return 2000;
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.STEP_OCCURRED;
    }

    @Override
    int getSensorType() {
        return Sensor.TYPE_STEP_DETECTOR;
    }

    /**
     * Returns the process-wide singleton, so every instance of this measurement writes into the
     * same result object.
     */
    @Override
    TriggerSensorResult getSensorResult() {
        return StepOccurredMeasurementResult.getInstance();
    }

}
