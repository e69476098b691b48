/*
 * Takes a cell snapshot in one of two ways: for the default telephony manager through start, or
 * for each SIM's manager through startForSims. Each snapshot is a CellInfoMeasurementResult, which
 * on API 17 and above with location permission is filled from getAllCellInfo. The default manager
 * is fetched from the SDK's app context and cached in a static field. The per-SIM results sit in a
 * static map shared by every instance, so each startForSims call replaces whatever an earlier call
 * stored. getResult returns the start result when there is one, and otherwise falls back to the
 * map entry for the default manager.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.PermissionUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CellInfoMeasurement implements MultiSimMeasurement, SingleMeasurement{
    private final static String tag = CellInfoMeasurement.class.getSimpleName();
    private CellInfoMeasurementResult result;
    private static TelephonyManager telephonyManager;
    /**
     * Static, so all instances read and replace the same entries; getResult finds one only when a
     * manager passed to startForSims equals the default manager.
     */
    private static Map<TelephonyManager, Saveable> resultsBySim = new HashMap<>();

    @TargetApi(17)
    private boolean loadAllCellInfo(TelephonyManager telephonyManager, CellInfoMeasurementResult result){
        boolean didSetAllCellInfo = false;

        List<CellInfo> cellInfo = null;
        // Without location permission nothing is queried and false is returned, so the result
        // keeps only what its constructor read.
        if(PermissionUtils.hasLocationPermission()){

            try {
                cellInfo = telephonyManager.getAllCellInfo();
            } catch (SecurityException e) {
                XLog.logException(tag, e, "didSetAllCellInfo() SecurityException - this should not happen.");
            }

            // True only for a non-empty list; a null list and the caught SecurityException both
            // leave it false and the result untouched.
            didSetAllCellInfo = cellInfo != null && cellInfo.size() > 0;


            if(cellInfo != null && cellInfo.size() > 0){
                result.updateFromCellInfo(cellInfo);
            }
        }

        return didSetAllCellInfo;
    }

    private boolean hasCachedResults(){
        return resultsBySim != null && !resultsBySim.isEmpty();
    }

    private TelephonyManager getTelephonyManager(){
        if(telephonyManager == null){
            telephonyManager = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }

    @Override
    public Saveable getResult() {
        // A result from start takes precedence. Otherwise the entry cached under the default
        // manager is used, and null is returned when there is none.
        if(result == null && hasCachedResults()) {
            return resultsBySim.get(getTelephonyManager());
        }

        return result;
    }

    @Override
    public void start(MeasurementInstruction api2Instruction) {
        XLog.log(tag, "perform()");

        // getTelephonyManager must run before the next call reads the static field directly, or
        // that field could still be null on first use.
        result = new CellInfoMeasurementResult(getTelephonyManager());
        // JELLY_BEAN is API 16, so cell info is loaded only on 17 and above, which is what the
        // TargetApi of loadAllCellInfo requires.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
            loadAllCellInfo(telephonyManager, result);
        }
    }

    @Override
    public void startForSims(MeasurementInstruction mi, List<TelephonyManager> telephonyManagers) {
        // Entries from the previous run are dropped first, so a manager missing from this list
        // leaves no stale result behind.
        resultsBySim.clear();
        for(TelephonyManager tm : telephonyManagers) {
            CellInfoMeasurementResult result = new CellInfoMeasurementResult(tm);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
                loadAllCellInfo(tm, result);
            }

            resultsBySim.put(tm, result);
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CURRENT_CELL_LOC;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        return resultsBySim;
    }
}
