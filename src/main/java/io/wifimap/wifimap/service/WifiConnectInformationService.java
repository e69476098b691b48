/*
 * Checks what the connected Wi-Fi network allows and reports it. onStartCommand verifies location
 * permission, finds the scan result for the connected BSSID and starts TrackPing, which after five
 * seconds calls checkNetworkState on a background thread. That method probes a check page to
 * classify the network as open, captive or unreachable, fills a HotspotWifiParamsConnectionLogs
 * with location, signal, security, remote IP and page details, and appends it to the hotspot
 * reports kept in Settings. The list goes to the server in bulk once large or old enough and is
 * otherwise saved for later; the text log built along the way is sent when the service is
 * destroyed.
 */
package io.wifimap.wifimap.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.HotspotConnectionLogs;
import io.wifimap.wifimap.server.wifimap.entities.HotspotWifiParamsConnectionLogs;
import io.wifimap.wifimap.server.wifimap.entities.LatLenIp;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LogActivity;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.LogsUtils;
import io.wifimap.wifimap.utils.WiFi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;

import retrofit.client.Response;

public class WifiConnectInformationService extends BaseService {

    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    /**
     * Identity of the network under check, captured when checking starts; later steps compare the
     * live BSSID with connectedBssid to notice a switch or disconnect.
     */
    private String connectedSsid;
    private String connectedBssid;
    /**
     * Scan result whose BSSID matches the connection; supplies frequency, signal level and
     * security capabilities for the report.
     */
    private ScanResult scanResult;
    /**
     * Check page used by every probe; onStartCommand replaces it with the server setting when that
     * is not empty.
     */
    private String captiveUrl = Constants.serverUrl("http://captive.apple.com/hotspot-detect.html");
    /**
     * Result of the last hasInternetAccess probe; reported in the params and required before the
     * bulk can be sent.
     */
    private boolean internetAvailable = false;
    /**
     * IP details fetched when internet works and cleared when the network did not answer; only the
     * IP goes into the report.
     */
    private LatLenIp ipInfo;
    private HotspotConnectionLogs connectionLogs;
    private HotspotWifiParamsConnectionLogs wifiParamsLogs;
    /**
     * Last fused location, set in onConnected; preferred over the stored fresh location when the
     * report is built.
     */
    private Location lastLocation;
    /**
     * Location header of the last probe that had one, reported as the redirect URL; stays empty if
     * no probe saw a redirect.
     */
    private String redirectUrl = "";
    /**
     * HTML of the check page as loaded on a captive network, empty otherwise.
     */
    private String htmlTags = "";
    /**
     * Diagnostic text built up by appendLog and handed to LogActivity in onDestroy.
     */
    private String log = "";
    private TrackPing trackPing;


    /**
     * Starts the delayed check only while Wi-Fi is connected, refreshing SSID and BSSID from the
     * live connection; otherwise this start request ends at once.
     */
    private void startTrackPing(int startId) {
        if (WiFiMapApplication.getInstance().isWifiConnected()) {
            connectedBssid = wifiManager.getConnectionInfo().getBSSID();
            connectedSsid = wifiManager.getConnectionInfo().getSSID();
            trackPing = new TrackPing(startId);
            trackPing.execute();
        } else {
            stopSelf(startId);
        }
    }

    private void appendLog(String appendable) {
        log += "\nCONNECT " + appendable;
    }

    /**
     * Loads the pending hotspot reports from Settings, appends the current network's params when
     * asked and when they could be filled, then sends the whole list or stores it back. Sending
     * needs internet seen during the check and again now, Wi-Fi and a network connected, and
     * either more entries than the maximum or more time since the last send than the interval.
     * Example: maximum 10 with 11 entries sends; 5 entries, last send two hours ago and a one-hour
     * interval also sends.
     */
    private void sendBulkOrSaveLocal(boolean sendbalk, int startId) {
        //bulk info
        connectionLogs = new HotspotConnectionLogs();
        connectionLogs.setHotspots(Settings.getSavedWifiFreeAccess());

        //add params report of the current wifi
        if (sendbalk && buildGoogleApiClient()) {
            connectionLogs.addHotspotsWifiParam(wifiParamsLogs);
        }

        // When the earlier checks pass, hasInternetAccess runs a second blocking probe, so
        // deciding can take up to its timeouts.
        if (internetAvailable && WiFiMapApplication.getInstance().isWifiConnected() &&
                WiFiMapApplication.getInstance().isNetworkConnected() &&
                hasInternetAccess() &&
                (connectionLogs.getHotspots().size() > Settings.getMaxConnectInfoListCount() || (System.currentTimeMillis() - Settings.getLastSendConnectInfoTime() > Settings.getSendConnectInfoTime()))) {
            try {
                appendLog("!!!!send bulk to server "+connectionLogs.getHotspots().size());
                Response response = WiFiMapApi.getInstance().sendConnectionLogs(connectionLogs);
                // Only a 200 clears the pending list and restarts the send interval; any other
                // status keeps the list for the next attempt.
                if (response.getStatus() == 200) {
                    connectionLogs.getHotspots().clear();
                    Settings.setSavedWifiFreeAccess(connectionLogs.getHotspots());
                    appendLog(" local bulk clear " + connectionLogs.getHotspots().size());
                    Settings.setLastSendConnectInfoTime(System.currentTimeMillis());
                } else {
                    LogActivity.sendLog(" ERROR_SENT_SERVER "+response.getStatus(),WiFiMapApplication.getInstance());
                    Settings.setSavedWifiFreeAccess(connectionLogs.getHotspots());
                }
            } catch (Exception ex) {
                // A failed request keeps the list in Settings, so the reports are retried later.
                appendLog("error send " + ex.getMessage());
                appendLog("save bulk in local " + connectionLogs.getHotspots().size());
                Settings.setSavedWifiFreeAccess(connectionLogs.getHotspots());
            } finally {
                // Every send attempt ends this start request, whatever the outcome.
                stopSelf(startId);
            }
        } else {
            // Not sending: log the reasons, then persist the list so it keeps growing until a send
            // condition holds.
            appendLog(" internet available " + hasInternetAccess());
            appendLog(" size list " + connectionLogs.getHotspots().size() + "  max size for send " + Settings.getMaxConnectInfoListCount());
            appendLog(" minutes " + (System.currentTimeMillis() - Settings.getLastSendConnectInfoTime()) / 1000 / 60
                    + " \n minutes for send " + Settings.getSendConnectInfoTime() / 1000 / 60);
            appendLog("save in local list" + connectionLogs.getHotspots().size());
            appendLog("save in local list " + connectionLogs.getHotspots().size());
            Settings.setSavedWifiFreeAccess(connectionLogs.getHotspots());
            stopSelf(startId);
        }

    }

    /**
     * Classifies the network by checkCaptivePortal's code: 200 means the page matched (mode none),
     * 0 means no answer (mode unknown, internet false), 302 means the page differed and is taken
     * as a captive portal (mode restricted_access, page HTML captured). A report is built only if
     * Wi-Fi is still on the same BSSID; any other code or a network switch reports nothing. It
     * runs on TrackPing's background thread, which is why it can sleep.
     */
    private void checkNetworkState(int startId) {

        try {
            switch (checkCaptivePortal()) {
                case 200:
                    wifiParamsLogs.setMode("none");
                    if (WiFiMapApplication.getInstance().isWifiConnected()) {
                        //не изменилась соединенная wifi
                        if (wifiManager.getConnectionInfo().getBSSID().equals(connectedBssid)) {
                            internetAvailable = hasInternetAccess();
                            try {
                               // IP lookup errors are swallowed so the report still goes out, just
                               // without a remote IP.
                               if (internetAvailable) ipInfo = WiFiMapApi.getInstance().getIpInfo(true);
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }

                            appendLog("internet available " + internetAvailable);
                            //send bulk info
                            sendBulkOrSaveLocal(true, startId);
                        } else {
                            //отключили от wifi
                            appendLog("disconnect wifi");
                        }
                    } else {
                        appendLog("disconnect wifi");
                    }
                    break;
                case 0:
                    // сеть не ответила
                    appendLog("is network no internet");
                    // Blocks TrackPing's thread for the configured wait before reporting the
                    // unreachable network.
                    Thread.sleep(Settings.getWaitInternetConnectionTime());
                    wifiParamsLogs.setMode("unknown");
                    if (WiFiMapApplication.getInstance().isWifiConnected()) {
                        //не изменилась соединенная wifi
                        if (wifiManager.getConnectionInfo().getBSSID().equals(connectedBssid)) {
                            internetAvailable = false;
                            ipInfo = null;
                            appendLog("internet available " + internetAvailable);
                            //send bulk info

                            sendBulkOrSaveLocal(true, startId);
                        } else {
                            //отключили от wifi
                            appendLog("disconnect wifi");
                        }
                    } else {
                        appendLog("disconnect wifi");
                    }
                    break;
                // Reached both when the page content differed and when the fallback probe got a
                // real 302 redirect.
                case 302:
                    // интернет есть, но captive portal
                    wifiParamsLogs.setMode("restricted_access");
                    appendLog("is captive network start sleep " + Settings.getWaitInternetConnectionTime() / 1000 + " sec");
                    Thread.sleep(Settings.getWaitInternetConnectionTime());
                    // Captures the portal page for the report after the wait.
                    loadPageHtml();
                    if (WiFiMapApplication.getInstance().isWifiConnected()) {
                        //не изменилась соединенная wifi
                        if (wifiManager.getConnectionInfo().getBSSID().equals(connectedBssid)) {
                            internetAvailable = hasInternetAccess();
                            try {
                                if(internetAvailable) ipInfo = WiFiMapApi.getInstance().getIpInfo(true);
                            } catch (RuntimeException ex) {
                                ex.printStackTrace();
                            }
                            appendLog("internet available " + internetAvailable);
                            //send bulk info
                            sendBulkOrSaveLocal(true, startId);

                        } else {
                            //отключили от wifi
                            appendLog("disconnect wifi");
                            break;
                        }
                    }
                    return;
                // Any other status, such as 301 or 204, reports nothing; TrackPing's onPostExecute
                // still ends the request.
                default:
                    break;
            }

        } catch (Exception ex) {
            // Interrupted sleeps and any other exception are reported here and end this start
            // request.
            ErrorReporter.logException(ex);
            stopSelf(startId);
        }
    }

    /**
     * Fills wifiParamsLogs for the current network and returns true, or false if anything throws,
     * in which case sendBulkOrSaveLocal leaves the entry out. Position comes from the fused
     * location if onConnected got one, otherwise from the stored fresh location; altitude and
     * accuracy are set only when positive.
     */
    private boolean buildGoogleApiClient() {
        try {

            if (lastLocation != null) {
                wifiParamsLogs.setLng(lastLocation.getLongitude());
                wifiParamsLogs.setLat(lastLocation.getLatitude());
            } else if (Settings.getFreshUserLocation() != null) {
                wifiParamsLogs.setLng(Settings.getFreshUserLocation().longitude);
                wifiParamsLogs.setLat(Settings.getFreshUserLocation().latitude);
            }
            if (Settings.getLastUserAltitude() > 0)
                wifiParamsLogs.setAltitude(Settings.getLastUserAltitude());
            if (Settings.getLastUserAccuracy() > 0)
                wifiParamsLogs.setHorizontalAccuracy(Settings.getLastUserAccuracy());
            wifiParamsLogs.setSSID(WiFi.normalizeSsid(connectedSsid));
            wifiParamsLogs.setBSSID(connectedBssid);
            // Access is reported true for networks WiFi.isSecured considers open.
            wifiParamsLogs.setAccess(!WiFi.isSecured(scanResult));
            wifiParamsLogs.setFrequency(scanResult.frequency);
            if (scanResult != null)
                wifiParamsLogs.setSecurityType(scanResult.capabilities);
            try {
                // Level is bucketed on a scale of 100 and divided by 100, so bucket 73 is reported
                // as 0.73; a failure here is logged without dropping the report.
                wifiParamsLogs.setSignalStrength((double) WiFi.calculateSignalLevel(scanResult.level, 100) / 100d);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            wifiParamsLogs.setHtmlTags(htmlTags);
            if (ipInfo != null)
                wifiParamsLogs.setRemoteIp(ipInfo.getIp());
            wifiParamsLogs.setIsInternetAvailable(internetAvailable);
            wifiParamsLogs.setRedirectUrl(redirectUrl);
            return true;

        } catch (Exception e1) {
            ErrorReporter.logException(e1);
            return false;
        }

    }

    /**
     * Probes the check page without following redirects, with 15-second connect and read timeouts
     * and no caching; only a direct 200 counts as internet, so a portal redirect or any
     * IOException gives false.
     */
    private boolean hasInternetAccess() {
        HttpURLConnection urlConnection = null;
        try {

            urlConnection = (HttpURLConnection) new URL(captiveUrl).openConnection();
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setUseCaches(false);
            urlConnection.getInputStream();

            return (urlConnection.getResponseCode() == 200);
        } catch (IOException e) {
            ErrorReporter.logException(e);
        } finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
        return false;
    }

    /**
     * Stores the page HTML for the report; on failure htmlTags keeps its previous value.
     */
    private void loadPageHtml() {
        try {
            htmlTags = Jsoup.connect(captiveUrl).userAgent("Mozilla").timeout(15000).get().html();

        } catch (IOException e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Same probe as hasInternetAccess, but returns the raw status and keeps any Location header in
     * redirectUrl. Any exception gives 0; getInputStream throws on error statuses such as 404, so
     * those end as 0 too.
     */
    private Integer fetchResponseCode() {
        HttpURLConnection urlConnection = null;
        try {

            urlConnection = (HttpURLConnection) new URL(captiveUrl).openConnection();
            urlConnection.setInstanceFollowRedirects(false);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setReadTimeout(15000);
            urlConnection.setUseCaches(false);
            urlConnection.getInputStream();
            if (urlConnection.getHeaderField("Location") != null) {
                redirectUrl = urlConnection.getHeaderField("Location");
            }
            return urlConnection.getResponseCode();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return 0;
    }

    /**
     * Fetches the page with Jsoup, strips all whitespace and compares it, ignoring case, with the
     * expected markup from Settings: equal gives 200, different gives 302 even though no redirect
     * was seen. Only when the fetch itself fails does it fall back to fetchResponseCode's real
     * status or 0.
     */
    private Integer checkCaptivePortal() {
        String tagsString = "";
        try {
            tagsString = Jsoup.connect(captiveUrl).userAgent("Mozilla").timeout(15000).get().html().replaceAll("\\s+", "");
            if (tagsString.equalsIgnoreCase(Settings.getHtmlPageCompareString())) {
                return 200;
            } else {
                return 302;
            }
        } catch (IOException ex) {
            ErrorReporter.logException(ex);
        }

        return fetchResponseCode();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; used only as a started service.
        return null;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Once the API client connects, either location permission is enough to cache the last
        // known fix both here and in Settings for the report.
        super.onConnected(bundle);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(getGoogleApiClient());
            if (null != lastLocation) {
                Settings.setLastUserLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                Settings.setLastUserAltitude(lastLocation.getAltitude());
                Settings.setLastUserAccuracy(lastLocation.getAccuracy());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {

        // The whole log built during this run is sent once, when the service is destroyed.
        LogActivity.sendLog(log, this);
        LogsUtils.sendLogs();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flats, int startId) {

        // Location permission is checked only from Android M on, and either fine or coarse
        // suffices; without it this request stops at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf(startId);
        } else {

            Long timeConnect = System.currentTimeMillis();
            Date date = new Date(timeConnect);
            // 12-hour time with an AM/PM marker, used only in the log line.
            SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy hh:mma");
            String formatted = sdf.format(date);
            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // A non-empty server setting overrides the default check page for every probe of this
            // run.
            String customTrackPingUrl = Settings.getPreference(StringConstants.serverCaptivePortal);
            if (!customTrackPingUrl.isEmpty()) captiveUrl = Constants.serverUrl(customTrackPingUrl);

            // A fresh params object for each start request, filled later by buildGoogleApiClient.
            wifiParamsLogs = new HotspotWifiParamsConnectionLogs();

            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                connectedBssid = wifiInfo.getBSSID();
                appendLog("start " + formatted + "  " + wifiInfo.getSSID());
                appendLog(" InstallationId =" + Settings.getInstallationId());
                List<ScanResult> scanResultList = wifiManager.getScanResults();

                // The connected network must appear in the latest scan results, matched by BSSID,
                // because its frequency, level and capabilities come from there; if absent, the
                // request stops.
                if (scanResultList.size() > 0) {
                    for (ScanResult result : scanResultList) {
                        if (result.BSSID.equals(connectedBssid)) {
                            scanResult = result;
                            break;
                        }
                    }
                }

                if (scanResult != null)
                    startTrackPing(startId);
                else
                    stopSelf(startId);
            } else {
                stopSelf(startId);
            }

        }
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Moves the check off the main thread: waits five seconds, runs checkNetworkState, then ends
     * the start request on the main thread.
     */
    class TrackPing extends AsyncTask<Void, Void, Void> {

        /**
         * Start id of the request this task serves, passed to every stopSelf so that later
         * requests are not cut short.
         */
        private int startId;

        TrackPing(int startId) {
            this.startId = startId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            appendLog(" Wait 5 seconds");
            try {
                Thread.sleep(5000);
                checkNetworkState(startId);
            } catch (InterruptedException ex) {
                ErrorReporter.logException(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // stopSelf(startId) leaves the service running while newer start requests are pending.
            WifiConnectInformationService.this.stopSelf(startId);
        }
    }
}
