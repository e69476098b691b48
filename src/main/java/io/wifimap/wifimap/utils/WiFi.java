package io.wifimap.wifimap.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.List;

/**
 * Wi-Fi helpers: SSID forms, security of scan results, joining and forgetting networks.
 */
public class WiFi {

    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Android quotes UTF-8 SSIDs ("\"Cafe\""); this gives the bare name, "" for null.
     */
    public static String normalizeSsid(String ssid) {
        if (ssid == null) return "";
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The bare name, with the placeholder Android reports for an unknown SSID as "".
     */
    public static String cleanSsid(String ssid) {
        String name = normalizeSsid(ssid);
        return UNKNOWN_SSID.equals(name) ? "" : name;
    }

    public static boolean isSecured(ScanResult scanResult) {
        String caps = scanResult.capabilities == null ? "" : scanResult.capabilities;
        return caps.contains("WEP") || caps.contains("PSK") || caps.contains("EAP") || caps.contains("SAE");
    }

    public static boolean isOpen(ScanResult scanResult) {
        return !isSecured(scanResult);
    }

    public static boolean isConnected(WifiInfo wifiInfo, ConnectivityManager connectivityManager) {
        if (wifiInfo == null || wifiInfo.getNetworkId() == -1) return false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when the active network is up but the system could not reach the internet through it
     * (a captive portal or no uplink).
     */
    public static boolean isConnectionLimited() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        ConnectivityManager cm = (ConnectivityManager) WiFiMapApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)
                || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }

    public static boolean bssidEquals(String bssid1, String bssid2) {
        return bssid1 != null && bssid2 != null && bssid1.equalsIgnoreCase(bssid2);
    }

    public static String getBssid(ScanResult scanResult) {
        return scanResult.BSSID == null ? "" : scanResult.BSSID.toLowerCase();
    }

    public static String scanResultKey(ScanResult scanResult) {
        return getBssid(scanResult);
    }

    /**
     * The key of the scan result the venue's access point gives (see scanResultKey).
     */
    public static String venueKey(WiFiVenue venue) {
        return venue.getBssid() == null ? "" : venue.getBssid().toLowerCase();
    }

    public static int calculateSignalLevel(int rssi, int numLevels) {
        return WifiManager.calculateSignalLevel(rssi, numLevels);
    }

    public static WifiConfiguration findConfiguredNetwork(List<WifiConfiguration> configurations, String bssid, String ssid) {
        if (configurations == null) return null;
        WifiConfiguration bySsid = null;
        for (WifiConfiguration configuration : configurations) {
            if (bssidEquals(configuration.BSSID, bssid)) return configuration;
            if (bySsid == null && normalizeSsid(configuration.SSID).equals(ssid)) bySsid = configuration;
        }
        return bySsid;
    }

    public static ScanResult findScanResult(List<ScanResult> scanResults, String bssid, String ssid) {
        if (scanResults == null) return null;
        ScanResult bySsid = null;
        for (ScanResult scanResult : scanResults) {
            if (bssidEquals(scanResult.BSSID, bssid)) return scanResult;
            if (bySsid == null && normalizeSsid(scanResult.SSID).equals(ssid)) bySsid = scanResult;
        }
        return bySsid;
    }

    public static boolean isConfigured(WifiManager wifiManager, String ssid) {
        return findConfiguredNetwork(wifiManager.getConfiguredNetworks(), null, ssid) != null;
    }

    public static boolean connectToNetwork(WifiManager wifiManager, WifiConfiguration configuration) {
        if (configuration == null) return false;
        wifiManager.disconnect();
        return wifiManager.enableNetwork(configuration.networkId, true) && wifiManager.reconnect();
    }

    /**
     * Adds (or reuses) a configuration and joins it. An empty password joins an open network, or a
     * saved one as it is; otherwise the network is taken as WPA, or WEP when wep is set, and a
     * saved configuration takes the given key.
     */
    private static boolean connect(WifiManager wifiManager, String bssid, String ssid, String password, boolean wep) {
        WifiConfiguration configuration = findConfiguredNetwork(wifiManager.getConfiguredNetworks(), null, ssid);
        final boolean saved = configuration != null;
        if (!saved || Str.isNotEmpty(password)) {
            if (!saved) {
                configuration = new WifiConfiguration();
                configuration.SSID = "\"" + ssid + "\"";
            }
            configuration.allowedKeyManagement.clear();
            if (Str.isEmpty(password)) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (wep) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.wepKeys[0] = "\"" + password + "\"";
                configuration.wepTxKeyIndex = 0;
            } else {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                configuration.preSharedKey = "\"" + password + "\"";
            }
            configuration.networkId = saved ? wifiManager.updateNetwork(configuration) : wifiManager.addNetwork(configuration);
            if (configuration.networkId == -1) return false;
        }
        return connectToNetwork(wifiManager, configuration);
    }

    public static boolean connect(WifiManager wifiManager, String bssid, String ssid, String password) {
        ScanResult scanResult = findScanResult(wifiManager.getScanResults(), bssid, ssid);
        return connect(wifiManager, bssid, ssid, password, scanResult != null && String.valueOf(scanResult.capabilities).contains("WEP"));
    }

    public static boolean connect(WifiManager wifiManager, ScanResult scanResult, String password) {
        String caps = scanResult.capabilities == null ? "" : scanResult.capabilities;
        return connect(wifiManager, scanResult.BSSID, normalizeSsid(scanResult.SSID), password, caps.contains("WEP"));
    }

    public static void disconnect(WifiManager wifiManager) {
        wifiManager.disconnect();
    }

    /**
     * Removes every saved configuration with this SSID.
     */
    public static void removeConfiguration(WifiManager wifiManager, String ssid) {
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) return;
        for (WifiConfiguration configuration : configurations) {
            if (normalizeSsid(configuration.SSID).equals(ssid)) {
                wifiManager.removeNetwork(configuration.networkId);
            }
        }
        wifiManager.saveConfiguration();
    }

    public static void removeNetwork(WifiManager wifiManager, ScanResult scanResult) {
        removeConfiguration(wifiManager, normalizeSsid(scanResult.SSID));
    }

    public static void forgetNetwork(WifiManager wifiManager, String ssid) {
        removeConfiguration(wifiManager, ssid);
    }
}
