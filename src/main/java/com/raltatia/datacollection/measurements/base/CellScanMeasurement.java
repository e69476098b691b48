/*
 * Collects a one-off cell scan from the telephony service, keeps the results in a list shared by
 * all instances, hands that list to every registered listener and, when the instruction is
 * enabled, saves it to the measurement database. start picks the operator string, rebuilds the
 * list, fills it through addCellInfos only when location permission is held, then notifies and
 * saves in that order, so listeners and the database are given the same list object.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementDatabase;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.OnMeasurementListener;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.ScanMeasurement;
import com.raltatia.datacollection.utils.PermissionUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CellScanMeasurement implements ScanMeasurement {
    private static final String tag = CellScanMeasurement.class.getSimpleName();

    /**
     * Static and package-visible, so registrations are shared by every instance; the copy-on-write
     * set ignores duplicate listeners and lets a listener add or remove itself while
     * notifyListeners is iterating.
     */
    static Set<OnMeasurementListener> listeners = new CopyOnWriteArraySet<>();
    private static TelephonyManager telephonyManager;
    /**
     * Replaced by a new list on each start, so a caller still holding an earlier list keeps the
     * previous scan.
     */
    private static List<Saveable> results;

    private void notifyListeners() {
        for (OnMeasurementListener listener : listeners) {
            listener.onMeasurements(results);
        }
    }

    public List<Saveable> getResults() {
        return results;
    }

    @Override
    public void start(MeasurementInstruction measurementInstruction) {
        XLog.log(tag, "perform()");
        // telephonyManager must be set here before addCellInfos runs, because that method reads
        // the static field.
        telephonyManager = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        String simOperator = telephonyManager.getSimOperator();
        // Prefer the network operator when it holds at least MCC and part of the MNC
        if (networkOperator.length() >= 4) {
            simOperator = networkOperator;
        }

        // Without location permission the list stays empty, yet listeners are still notified and
        // an empty scan is still saved.
        results = new ArrayList<>();

        if (PermissionUtils.hasLocationPermission()) {
            try {
                addCellInfos(measurementInstruction, simOperator);
            } catch (SecurityException se) {
                XLog.logException(tag, se, "retrieveScanResult() SecurityException - this should not happen.");
            }
        }

        notifyListeners();

        // Listeners are notified whether or not the instruction is enabled; only the database
        // write depends on it.
        if (measurementInstruction.isEnabled()) {
            MeasurementDatabase.getInstance().saveCellScans(getResults());
        }
    }

    private void addCellInfos(MeasurementInstruction instruction, String operator) {
        // Below API 23 neighbouring cells are read, from API 23 on all cell info
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            List<NeighboringCellInfo> neighbouringCellInfoList = telephonyManager.getNeighboringCellInfo();
            // A null list from the service adds nothing; otherwise every entry becomes one result
            // tagged with the chosen operator.
            if (neighbouringCellInfoList != null) {
                for (NeighboringCellInfo cellInfo : neighbouringCellInfoList) {
                    results.add(new SingleCellScanMeasurementResult(instruction, cellInfo, operator));
                }
            }
        } else {
            List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
            if (cellInfos != null) {
                for (CellInfo singleCellInfo : cellInfos) {
                    results.add(new SingleCellScanMeasurementResult(instruction, singleCellInfo, operator));
                }
            }
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CELL_SCAN;
    }
}
