/*
 * Captures the current Wi-Fi connection as a saveable record whose columns are laid out by the
 * SaveableField enum. The constructor snapshots WifiInfo and DhcpInfo once; getValue reads each
 * field from those snapshots, computes the scan age at call time, and for scan-only fields loads
 * the matching entry from the Wi-Fi scan results on first use. toContentValues and
 * toSessionContentValues walk every SaveableField through getValue to fill database rows, and the
 * static column helpers pass the same enum to DbUtils so columns and values stay in step.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.PermissionUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;

public class CurrentWifiMeasurementResult implements Saveable, SessionSaveable {
    private static final String tag = CurrentWifiMeasurementResult.class.getSimpleName();

    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    private DhcpInfo dhcpInfo;

    /**
     * Set only after a non-null scan list was read, so a missing permission or a null list leaves
     * it false and the lookup is retried on the next scan field.
     */
    private boolean scanResultsLoaded = false;
    private ScanResult scanResult;
    private MeasurementInstruction instruction;

    /**
     * Connection and DHCP data are read once here; later changes to the connection are not
     * reflected in this result.
     */
    public CurrentWifiMeasurementResult(WifiManager wifiManager, MeasurementInstruction instruction) {
        this.wifiManager = wifiManager;
        this.wifiInfo = this.wifiManager.getConnectionInfo();
        this.dhcpInfo = this.wifiManager.getDhcpInfo();
        this.instruction = instruction;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    /**
     * Remove quotes from string if it has them.
     *
     * @param s The input string to unquote.
     * @return The unquoted string.
     */
    static String unquote(String s) {
        // Strips one pair of surrounding double quotes, so "\"home\"" becomes home; a string
        // lacking either quote, null or empty input is returned unchanged.
        return s == null
                || s.length() == 0
                || !s.substring(0, 1).equals("\"")
                || !s.substring(s.length() - 1, s.length()).equals("\"")
                ? s
                : s.substring(1, s.length() - 1);
    }


    /**
     * Passes the version bounds and table name through to DbUtils with every field, so only
     * DbUtils decides which columns fall in the range.
     */
    public static List<String> getColumnNamesForRange(int start, int end, String tableName, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(start, end, tableName, SaveableField.values(), addSuffixes);
    }

    /**
     * Looks for the scan entry whose BSSID equals the connected BSSID; the first match wins, and
     * if none matches scanResult stays null while the loaded flag still blocks further lookups.
     */
    private void loadScanResult() {
        if (scanResultsLoaded) return;
        List<ScanResult> scanResults = null;

        if (PermissionUtils.hasLocationPermission()) {
            try {
                scanResults = wifiManager.getScanResults();
            } catch (SecurityException se) {
                XLog.logException(tag, se, "initialiseScan() SecurityException - this should not happen.");
            }
        }

        if (scanResults != null) {
            for (ScanResult result : scanResults) {
                if (result.BSSID.equals(wifiInfo.getBSSID())) {
                    scanResult = result;
                    break;
                }
            }

            scanResultsLoaded = true;
        }
    }

    @TargetApi(21)
    private Integer getFrequency() {
        // Boxed so that on API 20 and below the column gets null instead of a frequency.
        return Build.VERSION.SDK_INT > 20 ? wifiInfo.getFrequency() : null;
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        // One entry per enum constant, keyed by its name, so adding a constant adds a column,
        // which stays null until getValue has a case for it.
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName(), getValue(field));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField field : SaveableField.values()) {
            // Same values as toContentValues, but each column name gets the session point's value
            // appended, so readings for different session points land under differently named
            // keys.
            DbUtils.putValue(contentValues, field.getName() + sessionPoint.getValue(), getValue(field));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Connection snapshots raise no schedule event.
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * The field must be a SaveableField or the cast throws ClassCastException. Every field is null
     * when no WifiInfo was captured; TargetApi only silences lint, and the SDK_INT checks below
     * keep API 23 fields null on older devices.
     */
    @TargetApi(23)
    public Object getValue(DbField field) {
        Object value = null;
        if (wifiInfo != null) {
            switch ((SaveableField) field) {
                case WF_BSSID:
                    value = wifiInfo.getBSSID();
                    break;
                case WF_FREQ:
                    value = getFrequency();
                    break;
                case WF_SSID:
                    value = getSsid();
                    break;
                case WF_HIDDEN_SSID:
                    value = wifiInfo.getHiddenSSID();
                    break;
                case WF_SUPPLICANT_STATE:
                    value = wifiInfo.getSupplicantState();
                    break;
                case WF_LINK_SPD:
                    value = wifiInfo.getLinkSpeed();
                    break;
                case WF_RSSI:
                    value = wifiInfo.getRssi();
                    break;
                case WF_MAC_ADDRESS:
                    value = wifiInfo.getMacAddress();
                    break;
                case WF_IP:
                    value = wifiInfo.getIpAddress();
                    break;
                // WF_LEVEL reads the same RSSI as WF_RSSI.
                case WF_LEVEL:
                    value = wifiInfo.getRssi();
                    break;
                case WF_SCAN_AGE:
                    // Milliseconds since the last stored scan-results time; if none was stored
                    // this is the full current epoch time.
                    value = System.currentTimeMillis() - CurrentWifiMeasurement.getLastScanResultsTime();
                    break;
                case DHCP_DNS1:
                    // DHCP fields are null when the manager returned no DhcpInfo.
                    if (dhcpInfo != null) {
                        value = dhcpInfo.dns1;
                    }
                    break;
                case DHCP_DNS2:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.dns2;
                    }
                    break;
                case DHCP_GATEWAY:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.gateway;
                    }
                    break;
                case DHCP_IP:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.ipAddress;
                    }
                    break;
                case DHCP_LEASE_DUR:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.leaseDuration;
                    }
                    break;
                case DHCP_NETMASK:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.netmask;
                    }
                    break;
                case DHCP_SERVER_ADDR:
                    if (dhcpInfo != null) {
                        value = dhcpInfo.serverAddress;
                    }
                    break;
                case WF_CAPABILITIES:
                    // Scan-based fields trigger the lazy lookup; they are null when permission is
                    // missing or the connected network is not in the scan results.
                    loadScanResult();
                    if (scanResult != null) {
                        value = scanResult.capabilities;
                    }
                    break;
                case WF_CENTER_FQ_0:
                    loadScanResult();
                    // centerFreq0 and the other fields guarded by SDK_INT > 22 are read only from
                    // API 23; capabilities and frequency need no such check.
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.centerFreq0;
                    }
                    break;
                case WF_CENTER_FQ_1:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.centerFreq1;
                    }
                    break;
                case WF_FQ:
                    loadScanResult();
                    if (scanResult != null) {
                        value = scanResult.frequency;
                    }
                    break;
                case WF_80211MC:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.is80211mcResponder();
                    }
                    break;
                case WF_PASSPOINT:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.isPasspointNetwork();
                    }
                    break;
                case WF_OPERATOR_NAME:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.operatorFriendlyName;
                    }
                    break;
                case WF_VENUE_NAME:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.venueName;
                    }
                    break;
                case WF_CHANNEL_WD:
                    loadScanResult();
                    if (Build.VERSION.SDK_INT > 22 && scanResult != null) {
                        value = scanResult.channelWidth;
                    }
                    break;
                default:
                    break;
            }
        }

        return value;
    }

    /**
     * Quoted SSIDs from the captured WifiInfo are stored without their quotes.
     */
    String getSsid() {
        return unquote(wifiInfo.getSSID());
    }

    /**
     * Each constant names a column, its value type and a version code that DbUtils uses when
     * listing columns for a version range; all carry 3000000 except WF_SCAN_AGE with 3020000.
     */
    public enum SaveableField implements DbField {
        WF_BSSID(3000000, String.class), //"basic service set identifier"
        WF_FREQ(3000000, Integer.class), //connection frequency
        WF_SSID(3000000, String.class), //"service set identifier" - e.g. "myHomeWifi"
        WF_HIDDEN_SSID(3000000, Boolean.class),
        WF_LINK_SPD(3000000, Integer.class),
        WF_RSSI(3000000, Integer.class),
        WF_MAC_ADDRESS(3000000, String.class),
        WF_IP(3000000, Integer.class),
        WF_SUPPLICANT_STATE(3000000, String.class),
        DHCP_DNS1(3000000, Integer.class),
        DHCP_DNS2(3000000, Integer.class),
        DHCP_GATEWAY(3000000, Integer.class),
        DHCP_IP(3000000, Integer.class),
        DHCP_LEASE_DUR(3000000, Integer.class),
        DHCP_NETMASK(3000000, Integer.class),
        DHCP_SERVER_ADDR(3000000, Integer.class),
        WF_CAPABILITIES(3000000, String.class),
        WF_CENTER_FQ_0(3000000, Integer.class),
        WF_CENTER_FQ_1(3000000, Integer.class),
        WF_CHANNEL_WD(3000000, Integer.class),
        WF_FQ(3000000, Integer.class),
        WF_80211MC(3000000, Boolean.class),
        WF_PASSPOINT(3000000, Boolean.class),
        WF_LEVEL(3000000, Integer.class),
        WF_OPERATOR_NAME(3000000, String.class),
        WF_VENUE_NAME(3000000, String.class),
        WF_SCAN_AGE(3020000, Long.class);

        int code;
        /**
         * Returned by getType as the value type of the column.
         */
        Class aClass;

        SaveableField(int code, Class aClass) {
            this.code = code;
            this.aClass = aClass;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return aClass;
        }

        @Override
        public int getVersion() {
            return code;
        }
    }
}
