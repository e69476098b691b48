/*
 * Runs step detection through one shared StepOccurredMeasurement, created lazily on first use. It
 * does nothing on API 18 and below: start is skipped and getType reports 0. getResult always
 * returns null.
 */
package com.raltatia.datacollection.measurements.base;

import android.os.Build;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class StepOccurredMeasurementStrat implements SingleMeasurement {
    private static final String TAG = StepOccurredMeasurementStrat.class
            .getSimpleName();
    /**
     * Static, so all instances of this class share the one measurement. It is created only by
     * getMeasurement.
     */
    private static StepOccurredMeasurement measurement;

    private StepOccurredMeasurement getMeasurement() {
        if (null == measurement) {
            measurement = new StepOccurredMeasurement();
        }

        return measurement;
    }

    @Override
    public Saveable getResult() {
        return null;
    }

    @Override
    public void start(MeasurementInstruction instr) {
        // JELLY_BEAN_MR2 is API 18, so the measurement is started only on API 19 and later. On
        // older devices the call is a no-op.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            getMeasurement().start(instr);
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.STEP_OCCURRED;
    }

    /**
     * On API 18 and below this returns 0 without creating the measurement; otherwise it returns
     * the measurement's own type.
     */
    @Override
    public int getType() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getMeasurement().getType();
        } else {
            return 0;
        }
    }
}
