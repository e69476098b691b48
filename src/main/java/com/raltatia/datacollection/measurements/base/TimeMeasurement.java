/*
 * Records one timestamp per run. start takes the instruction's time when it is positive and the
 * clock otherwise, and getResult returns that TimeMeasurementResult, or null before start.
 */
package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Takes the time from the instruction, or the current time if the instruction has none.
 */
public class TimeMeasurement implements SingleMeasurement {
    private static final String TAG = TimeMeasurement.class.getSimpleName();

    private TimeMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction subscription) {
        result = new TimeMeasurementResult();
        // A time of 0 or below counts as absent. For example, getTime() of 0 uses
        // System.currentTimeMillis(), while 1500 is stored as 1500. The instruction must not be
        // null.
        result.setTimeMillis(
                  (subscription.getTime() > 0) ? subscription.getTime() : System.currentTimeMillis()
        );
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.TIME;
    }

    @Override
    public int getType() {
        return 0;
    }
}
