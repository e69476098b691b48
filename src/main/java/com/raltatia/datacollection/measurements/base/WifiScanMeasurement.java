/*
 * Starts Wi-Fi scans through the system WifiManager. When the instruction is enabled, it reads the
 * results after a delay and saves one SingleWifiScanMeasurementResult per scan result to
 * MeasurementDatabase. start must run first, because it stores the instruction and the static
 * WifiManager that retrieveScanResults reads. requestScan is a separate static, throttled entry
 * point that takes the caller's own manager. Both requestScan and start record the request time in
 * CurrentWifiMeasurement just before calling startScan.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementDatabase;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.ScanMeasurement;
import com.raltatia.datacollection.utils.PermissionUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class WifiScanMeasurement implements ScanMeasurement {

    private static final String TAG = WifiScanMeasurement.class.getSimpleName();
    private MeasurementInstruction instruction;
    /**
     * Static and assigned only in start, so start must have run before retrieveScanResults is
     * called.
     */
    private static WifiManager wifiManager;
    /**
     * Time of the last scan started by requestScan, shared by every caller; start does not update
     * it.
     */
    private static long lastScanTime = 0;

    @Override
    public int getType() {
        return 1000;
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.WIFI_SCAN;
    }

    public static void requestScan(WifiManager wifiManager) {
        if (wifiManager == null) {
            return;
        }

        long timeNow = System.currentTimeMillis();

        // Throttle: a scan starts only if more than 300 ms have passed since the last one from
        // here. After a scan at 10000, a call at 10250 is skipped (250 <= 300) and a call at 10301
        // scans again.
        if (timeNow - lastScanTime > 300) {
            // Stamped before startScan so the recorded time marks when the scan was requested.
            CurrentWifiMeasurement.setLastScanResultsTime(System.currentTimeMillis());
            wifiManager.startScan();

            lastScanTime = timeNow;
        }
    }

    public List<Saveable> retrieveScanResults() {
        List<Saveable> saveables = new ArrayList<>();
        List<ScanResult> wifiScans = null;

        // Without location permission the list stays null and an empty list is returned.
        if (PermissionUtils.hasLocationPermission()) {
            try {
                wifiScans = wifiManager.getScanResults();
            } catch (SecurityException e) {
                // Permission was checked above, so this should not happen
                XLog.logException(TAG, e, "retrieveScanResult() " +
                    "SecurityException - this should not happen.");
            }
        }

        // A null list from getScanResults also leads to an empty result rather than an exception.
        if (wifiScans != null) {
            for (ScanResult wifiScan : wifiScans) {
                // Every result carries the instruction stored by the latest start call.
                saveables.add(new SingleWifiScanMeasurementResult(instruction, wifiScan));
            }
        }

        return saveables;
    }


    @Override
    public void start(MeasurementInstruction instruction) {
        this.instruction = instruction;

        // Fetched again on each start, replacing the static manager that retrieveScanResults uses.
        wifiManager = (WifiManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.WIFI_SERVICE);
        CurrentWifiMeasurement.setLastScanResultsTime(System.currentTimeMillis());
        // The scan is started whether or not the instruction is enabled; only the delayed read and
        // save depend on it.
        wifiManager.startScan();

        if (instruction.isEnabled()) {
            // Results are read getType() (1000 ms) later to give the scan time to finish.
            // Handler() binds to the calling thread's Looper, so start() must run on a thread that
            // has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeasurementDatabase.getInstance()
                        .saveWifiScans(retrieveScanResults());
                }
            }, getType());
        }
    }
}
