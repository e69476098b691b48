package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * SignificantMotionMeasurement
 * <p>
 * Trigger sensor measurement for the significant motion sensor. The detect duration
 * stored in the result is set to the fixed measurement duration.
 */
public class SignificantMotionMeasurement
        extends TriggerSensorMeasurement implements SingleMeasurement {

    /**
     * Unused within this class.
     */
    private static final String tag = SignificantMotionMeasurement.class.getSimpleName();

    @Override
    public com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass getMeasurementClass() {
        return com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass.SIGNIFICANT_MOTION;
    }

    // Sensor.TYPE_SIGNIFICANT_MOTION
    @Override
    int getSensorType() {
        return 17;
    }

    @Override
    public int getType() {
        return 2000;
    }

    /**
     * Resets the shared singleton's duration to 2000 on every call, overwriting any value set
     * elsewhere before it is returned.
     */
    @Override
    TriggerSensorResult getSensorResult() {
        SignificantMotionMeasurementResult.getInstance().setDuration(2000L);
        return SignificantMotionMeasurementResult.getInstance();
    }
}
