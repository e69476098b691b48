/*
 * Tries in the background to join a nearby Wi-Fi network, but only when the app is not in the
 * foreground and the device lacks a usable Wi-Fi connection. doWakefulWork flags the app as in
 * foreground for the attempt, registers a receiver for supplicant and network broadcasts, and
 * calls autoconnect. autoconnect first tries scanned networks found in the venue database with
 * their stored password, then the remaining open ones. Each try blocks in waitForConnection on a
 * shared lock that the receiver notifies. Analytics counts are recorded at the start and, after a
 * success, at the finish.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.commonsware.cwac.wakeful.WakefulIntentService;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.TipType;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.WiFi;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoconnectWiFiService extends WakefulIntentService {
    /**
     * Set in onCreate and read by the receiver and by every connection check, so neither may be
     * used before onCreate runs.
     */
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;

    /**
     * Monitor shared by the two threads: waitForConnection waits on it from the worker thread, and
     * the receiver notifies it from the main thread where broadcasts arrive.
     */
    private final Object lock = new Object();

    /** BSSID that waitForConnection is waiting for; the receiver wakes it only for this one. */
    private volatile String targetBssid;

    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean triggerLock = false;
            // An authentication error wakes the waiter whatever the BSSID, so a wrong password
            // ends the try early instead of after the full 20 s.
            if (intent.getAction().equals(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    && intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1) == WifiManager.ERROR_AUTHENTICATING) {
                triggerLock = true;
            }
            else {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // Read once into a local because the worker thread sets targetBssid per try. It is
                // null only before the first try, and then nothing is woken.
                String target = targetBssid;
                if (target != null && wifiInfo != null && WiFi.isConnected(wifiInfo, connectivityManager)
                        && WiFi.bssidEquals(wifiInfo.getBSSID(), target)) {
                    triggerLock = true;
                }
            }

            // notifyAll needs the monitor, hence the synchronized block. A notify sent while
            // nobody waits is lost; the waiter then sleeps the full 20 s but still checks the real
            // connection state afterwards.
            if (triggerLock) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }
    };

    public AutoconnectWiFiService() {
        super("AutoconnectWiFiService");
        // With redelivery on, the intent is delivered again if the process is killed before the
        // work finishes.
        setIntentRedelivery(true);
    }

    private void registerWifiReceiver() {
        IntentFilter wifiStateFilter = new IntentFilter();
        // Connection changes, supplicant state changes (which carry authentication errors) and
        // network state changes all reach the receiver, which then filters them.
        wifiStateFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        wifiStateFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        wifiStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiStateReceiver, wifiStateFilter);
    }

    /**
     * Returns true only if the network is reached and usable within waitForConnection's 20 s. A
     * configuration that existed before the try is kept even on failure.
     */
    private boolean tryConnect(String bssid, String ssid, String password) {
        boolean wasConfigured = WiFi.isConfigured(wifiManager, ssid);

        boolean newConnectSuccessful = false;
        if (WiFi.connect(wifiManager, bssid, ssid, password)) {
            newConnectSuccessful = waitForConnection(bssid);
        }
        if (!wasConfigured && !newConnectSuccessful) {
            // connect failed, drop the network added for this attempt
            WiFi.removeConfiguration(wifiManager, ssid);
        }

        return newConnectSuccessful;
    }

    /**
     * Returns a new set holding the members of set1 that are not in set2, leaving both inputs
     * unchanged: {a,b,c} minus {b} gives {a,c}.
     */
    private Set<String> difference(Set<String> set1, Set<String> set2) {
        HashSet<String> result = new HashSet<String>(set1);
        result.removeAll(set2);
        return result;
    }

    private void unregisterWifiReceiver(){
        try {
            unregisterReceiver(wifiStateReceiver);
        }
        catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Returns the distinct BSSIDs of the latest scan results, or an empty set when the scan list
     * is null.
     */
    private Set<String> getScannedBssids() {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        Set<String> scannedBssids;
        if (scanResults != null) {
            List<String> scannedList = Lambda.map(scanResults, new Lambda.Function<ScanResult, String>() {
                @Override
                public String get(ScanResult value) {
                    return toBssid(value);
                }

                public String toBssid(ScanResult value) {
                    return value.BSSID;
                }
            });
            scannedBssids = new HashSet<String>(scannedList);
        }
        else {
            scannedBssids = new HashSet<String>();
        }
        return scannedBssids;
    }

    /**
     * Returns the SSID that was joined, or null when scan results are null or no candidate
     * connects.
     */
    private String autoconnect() throws InterruptedException {
        // After enabling Wi-Fi it pauses a fixed 2 s. No scan is started, so the results are
        // whatever scan list the system already holds.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            Thread.sleep(2000);
        }

        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null) {

            // This before-set is compared with a second read after a success, to count hotspots
            // that appeared or vanished during the tries.
            Set<String> scannedBssidsBefore = getScannedBssids();
            // DatabaseCount is the number of distinct scanned BSSIDs already known to the venue
            // database.
            int databaseCount = WiFiVenuesModel.getInstance().findExistingBssids(scannedBssidsBefore).size();

            int openCount = 0;
            int passwordCount = 0;
            // Each scan result is counted once, duplicate BSSIDs included, so OpenCount plus
            // PasswordCount equals the size of the result list.
            for (ScanResult scanResult : scanResults) {
                if (WiFi.isOpen(scanResult)) {
                    openCount += 1;
                }
                else {
                    passwordCount += 1;
                }
            }

            Analytics.recordCustomParam("_SYS", "AutoconnectStart", "OpenCount", "" + openCount);
            Analytics.recordCustomParam("_SYS", "AutoconnectStart", "PasswordCount", "" + passwordCount);
            Analytics.recordCustomParam("_SYS", "AutoconnectStart", "DatabaseCount", "" + databaseCount);

            boolean connectedAll = false;
            boolean connectedDb = false;
            boolean connectedOpen = false;

            // Counts every tryConnect call across both passes; the finish statistics divide by it.
            int totalConnectionCount = 0;

            // Taken after the start counts, so the measured time covers only the connection
            // passes.
            long startTime = System.currentTimeMillis();

            try {
                List<ScanResult> openHotspots = new ArrayList<ScanResult>();
                // First pass: scan results that match a venue are tried in scan order with the
                // venue's last tip password. Unmatched open networks are kept for the second pass,
                // so a matched open venue is tried only here.
                for (ScanResult scanResult : scanResults) {
                    String ssid = WiFi.normalizeSsid(scanResult.SSID);
                    WiFiVenue venue = WiFiVenuesModel.getInstance().findVenue(scanResult.BSSID, ssid, null);
                    if (venue != null) {
                        totalConnectionCount += 1;
                        String password = venue.getLastTip().getPassword();
                        boolean connectSuccessful = tryConnect(scanResult.BSSID, ssid, password);
                        if (connectSuccessful) {
                            connectedAll = true;
                            connectedDb = true;
                            // The Open/Password label follows the venue's tip type, not the scan's
                            // security flags.
                            connectedOpen = venue.getTipType() == TipType.OPEN_WI_FI;
                            return ssid;
                        }
                    }
                    else if (WiFi.isOpen(scanResult)) {
                        openHotspots.add(scanResult);
                    }
                }

                // Second pass tries each unmatched open network with an empty password, again
                // stopping at the first success.
                for (ScanResult scanResult : openHotspots) {
                    String ssid = WiFi.normalizeSsid(scanResult.SSID);
                    totalConnectionCount += 1;
                    boolean connectSuccessful = tryConnect(scanResult.BSSID, ssid, "");
                    if (connectSuccessful) {
                        connectedAll = true;
                        connectedOpen = true;
                        return ssid;
                    }
                }

                return null;
            }
            finally {
                // finish statistics are only sent once a connection was made
                if (connectedAll) {
                    // The scan list is read again after connecting. With {A,B} before and {B,C}
                    // after, NewHotspots is 1 and DeprecatedHotspots is 1.
                    Set<String> scannedBssidsAfter = getScannedBssids();
                    int newHotspots = difference(scannedBssidsAfter, scannedBssidsBefore).size();
                    int deprecatedHotspots = difference(scannedBssidsBefore, scannedBssidsAfter).size();

                    Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "NewHotspots", "" + newHotspots);
                    Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "DeprecatedHotspots", "" + deprecatedHotspots);
                    Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "TotalCount", "" + totalConnectionCount);

                    if (totalConnectionCount > 0) {
                        long finishTime = System.currentTimeMillis();
                        long timeDiff = finishTime - startTime;
                        // Average seconds per try, rounded to the nearest second: 50000 ms over 3
                        // tries is 16.67, recorded as 17. The guard above keeps the division from
                        // using zero.
                        int averageTimeSeconds = (int)Math.round((double)timeDiff / (double)totalConnectionCount  / 1000.0);
                        Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "AverageConnectionTime", "" + averageTimeSeconds);
                    }
                    // ConnectedAll is recorded for every success; a success through a venue also
                    // records ConnectedDb with the same label.
                    String connectedType = connectedOpen ? "Open" : "Password";
                    Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "ConnectedAll", connectedType);
                    if (connectedDb) {
                        Analytics.recordCustomParam("_SYS", "AutoconnectFinish", "ConnectedDb", connectedType);
                    }
                }
            }
        }
        else {
            return null;
        }
    }

    /**
     * Stores the BSSID the receiver should react to, then waits up to 20 s, which releases the
     * monitor so the receiver can notify. An interruption is swallowed and treated like a timeout.
     * Whatever woke it, the result comes only from the current connection: same BSSID, connected,
     * and not limited.
     */
    public boolean waitForConnection(String bssid) {
        synchronized (lock) {
            targetBssid = bssid;
            try {
                lock.wait(20000);

            } catch (InterruptedException e) {
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo != null &&
                    WiFi.bssidEquals(wifiInfo.getBSSID(), bssid) &&
                    WiFi.isConnected(wifiInfo, connectivityManager) &&
                    !WiFi.isConnectionLimited();
        }

    }

    @Override
    protected void doWakefulWork(Intent intent) {
        WiFiMapApplication wiFiMapApplication = WiFiMapApplication.getInstance();
        try {
            // Skips the attempt when the app is in the foreground or the current Wi-Fi is
            // connected and not limited. If this check throws, the error is logged and the attempt
            // still goes ahead.
            if (wiFiMapApplication.isInForeground()) {
                return;
            }

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            boolean isCurrentWifiValid = wifiInfo != null &&
                    WiFi.isConnected(wifiInfo, connectivityManager) &&
                    !WiFi.isConnectionLimited();
            if (isCurrentWifiValid) {
                return;
            }
        }
        catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        try {
            // The foreground flag is set for the length of the attempt and cleared in finally, so
            // while it is set the check above makes any other run return early.
            wiFiMapApplication.setInForeground(true);
            // Registered before autoconnect so broadcasts from the very first connection try are
            // received.
            registerWifiReceiver();
            String ssid = autoconnect();
            if (ssid != null) {
                // The localized message is built with the joined SSID and passed to
                // AutoconnectWiFiStarter.start.
                String ssidConnectedMessage = wiFiMapApplication.getString(R.string.ssid_connected, ssid);
                AutoconnectWiFiStarter.start(ssidConnectedMessage);
            }
        }
        catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        finally {
            // Both cleanups run whatever happened. unregisterWifiReceiver logs its own failures,
            // and anything else thrown here is ignored.
            try {
                wiFiMapApplication.setInForeground(false);
                unregisterWifiReceiver();
            }
            catch (Exception ex) {
                // ignore
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here because onCreate runs before any intent is handled, and every later step reads
        // these managers.
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
