package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

/**
 * start only creates a new result. Whether a recent location exists is decided later, when the
 * result's getEvent is called, not at start time.
 */
public class HasRecentLocationMeasurement implements SingleMeasurement {
    private static final String TAG = HasRecentLocationMeasurement.class.getSimpleName();
    private HasRecentLocationMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        result = new HasRecentLocationMeasurementResult();

        XLog.debug(TAG,"perform()");
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CHECK_HAS_RECENT_LOCATION;
    }

    @Override
    public int getType() {
        return 0;
    }
}
