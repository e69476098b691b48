/*
 * Produces a permission-state result on start, but only on API 22 and later; on older versions no
 * result is created and getResult returns null on a fresh instance. The permission values
 * themselves are read later, when the result is converted to column values.
 */
package com.raltatia.datacollection.measurements.base;

import android.os.Build;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

public class PermissionMeasurement implements SingleMeasurement {
    private final static String logTag = PermissionMeasurement.class.getSimpleName();

    private PermissionMeasurementResult result;

    public PermissionMeasurement() {
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        if(Build.VERSION.SDK_INT >= 22) {
            result = new PermissionMeasurementResult();
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.PERMISSION_MEASUREMENT;
    }

    @Override
    public int getType() {
        return 0;
    }
}
