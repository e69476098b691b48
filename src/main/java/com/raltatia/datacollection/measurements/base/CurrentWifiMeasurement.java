/*
 * Records the Wi-Fi connection and scan timing in shared preferences and uses them to decide when
 * to ask for a new Wi-Fi scan before building a CurrentWifiMeasurementResult. start compares the
 * connected BSSID with the stored one, requests a scan on a change or when the last scan results
 * are at least an hour old, clears the stored connection when no BSSID was read, and then
 * snapshots the connection into the result.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.Utils;
import com.raltatia.datacollection.utils.XLog;

public class CurrentWifiMeasurement implements SingleMeasurement {
    private static final String tag = CurrentWifiMeasurement.class.getSimpleName();
    /**
     * 17 characters, the length of a colon-separated MAC address.
     */
    private static final int macAddressLength = "00:00:00:00:00:00".length();

    private CurrentWifiMeasurementResult result;

    public static void setLastScanResultsTime(long timeStamp) {
        // commit writes synchronously, so getLastScanResultsTime sees the new time as soon as this
        // returns.
        Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).edit().putLong("pref_last_wifi_scan_results_time", timeStamp).commit();
    }

    public static void setLastWifiConnection(String lastWifiConnection) {
        // Skips the write when the value is null or already stored.
        if (lastWifiConnection != null && !lastWifiConnection.equals(getLastWifiConnection())) {
            Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).edit().putString("pref_last_wifi_connection", lastWifiConnection).commit();
        }
    }

    /**
     * @return false if it is not a valid connected bssid
     */
    private static boolean isValidBssid(String bssid) {
        // Accepts only 17-character strings other than the all-zero and all-F addresses.
        return bssid != null
                && bssid.length() == macAddressLength
                && !bssid.equals("00:00:00:00:00:00")
                && !bssid.equals("FF:FF:FF:FF:FF:FF");
    }

    public static String getLastWifiConnection() {
        return Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).getString("pref_last_wifi_connection", "");
    }

    public static long getLastScanResultsTime() {
        // Returns 0 when no time was ever stored, so the first start finds the results at least an
        // hour old and requests a scan.
        return Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).getLong("pref_last_wifi_scan_results_time", 0);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        XLog.log(tag, "perform()");
        WifiManager wifiManager = (WifiManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.WIFI_SERVICE);
        String bssid = null;

        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();

            if (info != null) {
                bssid = info.getBSSID();
                // A change of access point triggers a scan and records the new BSSID, so staying
                // on the same one does not rescan; both this and the age check can request a scan
                // in one call.
                if (isValidBssid(bssid) && !bssid.equals(getLastWifiConnection())) {
                    WifiScanMeasurement.requestScan(wifiManager);
                    setLastWifiConnection(bssid);
                }
            }
        }

        // Rescan when the last scan results are an hour old or older
        if (System.currentTimeMillis() - getLastScanResultsTime() >= 3600000L) {
            WifiScanMeasurement.requestScan(wifiManager);
        }

        // Clearing the stored connection when no BSSID was read makes the next valid BSSID count
        // as a change.
        if (bssid == null && !getLastWifiConnection().equals("")) {
            setLastWifiConnection("");
        }
        result = new CurrentWifiMeasurementResult(wifiManager, instruction);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CURRENT_WIFI;
    }
}
