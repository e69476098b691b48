/*
 * Measures data usage over a fixed interval by taking a start snapshot when started and an end
 * snapshot after the configured delay.
 */
package com.raltatia.datacollection.measurements.base;

import android.os.Handler;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class DataUsageMeasurement implements SingleMeasurement {
    private static final String tag = DataUsageMeasurement.class.getSimpleName();

    private static final int updateDelay = Config.getTargetDtDeltaInterval();
    private DataUsageMeasurementResult result;

    @Override
    public int getType() {
        // Reports the snapshot delay plus 100, so a 5000 ms delay gives 5100, a value above the
        // wait before the end snapshot.
        return updateDelay + 100;
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction measurementInstruction) {
        result = new DataUsageMeasurementResult();
        result.captureStartSnapshot();

        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, and the end snapshot then runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                result.captureEndSnapshot();
            }
        }, updateDelay);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.DATA_USAGE;
    }
}
