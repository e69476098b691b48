package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

 /**
  * A measurement that does nothing. start is a no-op and getResult always returns null, so
  * callers must accept a null Saveable.
  */
 public class EmptyMeasurement implements SingleMeasurement {

    private static final String TAG = EmptyMeasurement.class.getSimpleName();

    @Override
     public Saveable getResult() {
        return null;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.EMPTY;
    }

    @Override
    public int getType() {
        return 0;
    }
}
