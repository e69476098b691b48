package com.raltatia.datacollection.measurements.base;

import android.os.Handler;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * App-level data usage measurement.
 * To keep track of the network usage incurred by all apps or a single app of interest during a given time interval.
 */
public class AppDataUsageMeasurement implements SingleMeasurement {

    private final static String tag = AppDataUsageMeasurement.class.getSimpleName();
    /**
     * Interval in milliseconds between the start and end snapshots. It is read once, when the
     * class loads.
     */
    private static final int delay = Config.getTargetDtDeltaInterval();
    private AppDataUsageMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    /**
     * Method from the boilerplate Measurement interface
     */
    public void start(MeasurementInstruction instruction) {

        this.result = new AppDataUsageMeasurementResult();

        // initiation
        this.result.recordStart();

        // wait for a fixed amount of time before taking the end snapshot
        new Handler().postDelayed(new Runnable() {
            public void run() {
                result.recordEnd();
            }
        }, delay);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.APP_DATA_USAGE;
    }

    @Override
    public int getType() {
        // The type is derived from the interval. For example, an interval of 5000 gives type 5100.
        return delay + 100;
    }
}
