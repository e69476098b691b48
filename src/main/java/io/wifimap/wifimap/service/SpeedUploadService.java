/*
 * Measures the current Wi-Fi connection's ping, upload and download speed and sends the result
 * with the device's location to the app's server. onStartCommand connects a GoogleApiClient, and
 * onConnected picks the last known or stored user location and starts the AsyncTask chain. The
 * chain's steps share the service's fields, filling staticParams and serverParams as they go.
 * SpeedTestModel keeps a per-BSSID time record: the start time when a test begins, the finish time
 * after sending, 0 on failure and a time 31 days back when a run ends early.
 */
package io.wifimap.wifimap.service;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.model.SpeedTestError;
import fr.bmartel.speedtest.inter.ISpeedTestListener;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.SpeedTest;
import io.wifimap.wifimap.db.models.SpeedTestModel;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ip_api.IpApi;
import io.wifimap.wifimap.server.ip_api.entities.IpResult;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestParams;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestStaticParam;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.Support;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A speed test runs as a chain of AsyncTasks: Start, DataServer, Ping, Upload, Download, Send. Each step
 * moves on only while hasConnection holds, and finishSpeedTest ends the run otherwise.
 */
public class SpeedUploadService extends BaseService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    final String tag = "SpeedUploadService";
    /**
     * Active network captured once at test start; hasConnection checks this snapshot together with
     * the application's current network state.
     */
    private NetworkInfo networkInfo;
    private String pingResult = "";
    private String externalIp = "";
    /**
     * Parsed from pingResult; it is 0 when the ping output gave no match.
     */
    private double pingMs = 0;
    private long downloadStartTime = 0;
    private long uploadStartTime = 0;
    private long downloadDuration = 0;
    private long uploadDuration = 0;
    /**
     * Transfer rates in bits per second, written by the runTransfer listener and copied into
     * staticParams by the send step.
     */
    private float downloadSpeed = 0;
    private float uploadSpeed = 0;
    /**
     * First server from the location lookup. The ping and both transfers need its host and url, so
     * the chain stops while it is null.
     */
    private SpeedTestParams serverParams;
    /**
     * Payload sent to the server and the source of the BSSID for every SpeedTestModel record.
     */
    private SpeedTestStaticParam staticParams;
    private GoogleApiClient apiClient;
    private LatLng location;
    /**
     * 31 days in milliseconds (31 × 86,400,000 = 2,678,400,000); finishSpeedTest back-dates the
     * record by this much.
     */
    private static final Long monthMillis = 31 * DateUtils.DAY_IN_MILLIS;
    /**
     * Bytes per transfer: the upload size, and the size query appended to the download URL.
     */
    private static final int TRANSFER_BYTES = 1000000;

    private SpeedTestSocket speedTestSocket;
    private ISpeedTestListener speedTestListener;
    /**
     * Keeps onStartCommand from building a second socket when the service is started again while
     * alive.
     */
    private boolean socketCreated;

    /**
     * Fills the payload from the Wi-Fi info and the chosen location, flagged as automatic, cached
     * and not from GPS. It then records the start time for the BSSID and starts the server lookup
     * only if the active network is connected. Any exception is only logged.
     */
    private void saveWifiSpeedTest(WifiInfo wifiInfo) {
        try {
            staticParams = new SpeedTestStaticParam();
            staticParams.bssid = wifiInfo.getBSSID();
            staticParams.date = String.valueOf(System.currentTimeMillis());
            staticParams.ssid = wifiInfo.getSSID();
            staticParams.getSpeedData().setIsAutomatic(true);
            // userId is set only for a logged-in user whose profile is loaded.
            if (WiFiMapApplication.getInstance().isLoggedIn() && WiFiMapApplication.getInstance().getAuthUser() != null)
                staticParams.userId = WiFiMapApplication.getInstance().getAuthUser().getId();
            staticParams.location.isCached = 1;
            staticParams.location.isReal = 0;
            staticParams.location.lat = location.latitude;
            staticParams.location.lng = location.longitude;
            staticParams.device = Support.getDeviceInfo();
            staticParams.location.reason = "nogps";

            // Stamps the BSSID with the start time before any network work.
            SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, System.currentTimeMillis()));
            // The network snapshot used by every later hasConnection check is taken here.
            networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (hasConnection()) {
                new SpeedTestTaskDataServer().execute();
            } else {
                finishSpeedTest();
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Marks the BSSID with time 0; a null ex skips the log. It reads staticParams, so before
     * saveWifiSpeedTest has set it the save fails and the catch below logs the exception.
     */
    private void saveFailedSpeedTest(Exception ex) {
        try {
            if (ex != null)
                ErrorReporter.logException(ex);
            SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, 0L));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * True only when the snapshot from test start was connected and the application still reports
     * a network.
     */
    private boolean hasConnection() {
        return networkInfo != null && networkInfo.isConnected() && WiFiMapApplication.getInstance().isNetworkConnected();
    }

    /**
     * Stores the BSSID with a time back-dated by 31 days, e.g. now minus 2,678,400,000 ms, then
     * stops the service even if the save failed.
     */
    private void finishSpeedTest() {
        try {
            SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, System.currentTimeMillis() - monthMillis));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        stopSelf();
    }

    /**
     * Runs one system ping to host, reads its whole output and returns the first value found after
     * "= " up to the next slash, or "0" when nothing matches. An IOException is saved as a failed
     * test and also ends in "0".
     */
    public String pingHost(String host) {
        String str = "";
        Process process = null;
        try {

            // The array form of exec passes host as a single argument with no shell; -c 1 sends
            // one packet.
            process = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "1", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int i;
            char[] buffer = new char[4096];
            StringBuffer output = new StringBuffer();
            // Reads until end of stream, which comes when ping closes its output.
            while ((i = reader.read(buffer)) > 0)
                output.append(buffer, 0, i);
            reader.close();
            str = output.toString();
            Log.d("str", str);
        } catch (IOException e) {
            saveFailedSpeedTest(e);
        } finally {
            // The process is destroyed on every path, including after an IOException.
            if (process != null)
                process.destroy();
        }
        // For a summary line such as "rtt min/avg/max/mdev = 12.1/15.4/18.0/2.3 ms", group 1 is
        // "12.1", the minimum round-trip time.
        Pattern p = Pattern.compile(".*?=\\s([^\\/]*)\\/([^\\/]*)\\/([^\\/]*)\\/(.*?)\\sms", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher m = p.matcher(str);
        if (!str.contentEquals("time=")) {
            int i = 0;
            while (m.find()) {
                if (m.group(1) != null)
                    return m.group(1);

                i += 1;
            }
        } else {
            Log.d("str", str + "   " + str.length());
            str = str.substring(str.indexOf("time="), str.length());
            Log.d("str", str);
            return str;
        }
        return "0";
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is not supported.
        return null;
    }

    /**
     * Uses the fused provider's last location when a location permission is granted, or on API
     * levels below 23. Otherwise it falls back to the stored user location, but only when Settings
     * reports a fresh one, and it stops the service when neither is available.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        if (Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = Geometry.toLatLng(LocationServices.FusedLocationApi.getLastLocation(apiClient));
        }
        if (location != null)
            new SpeedTestTaskStart().execute();
        else if (Settings.getFreshUserLocation() != null) {
            location = Settings.getUserLocation();
            new SpeedTestTaskStart().execute();
        } else
            stopSelf();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        socketCreated = false;
        // The client is built once per service instance; onStartCommand connects it on every start
        // request.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)

                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    @Override
    public void onDestroy() {
        apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The test itself begins in onConnected once the connection is established.
        apiClient.connect();
        if (!socketCreated) {
            socketCreated = true;
            speedTestSocket = new SpeedTestSocket();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the Wi-Fi connection info off the main thread and begins the test, stopping the
     * service when either it or the location is missing.
     */
    public class SpeedTestTaskStart extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wi = wm.getConnectionInfo();
            if (location != null && wi != null) {
                // saveWifiSpeedTest runs on this background thread and starts the server-lookup
                // task from it.
                saveWifiSpeedTest(wi);
            } else {
                stopSelf();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
        }
    }

    /**
     * Uses the first server returned for the location; a ServerException is logged and the chain
     * moves on only once a server is known.
     */
    public class SpeedTestTaskDataServer extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            try {
                List<SpeedTestParams> params = WiFiMapApi.getInstance().getSpeedTestServers(location.latitude, location.longitude);
                if (params != null && !params.isEmpty()) {
                    serverParams = params.get(0);
                    staticParams.serverid = serverParams.id;
                }
                // The time zone is set only when the server lookup returns without a
                // ServerException.
                staticParams.timezone = TimeZone.getDefault().getID();
            } catch (ServerException e) {
                e.printStackTrace();
                ErrorReporter.logException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
            // Needs both a live connection and a server found in doInBackground; otherwise the
            // record is back-dated and the service stops.
            if (hasConnection() && serverParams != null)
                new SpeedTestTaskPing().execute();
            else
                finishSpeedTest();
        }
    }

    /**
     * Pings the server host and asks an IP lookup service for the external address, then moves on
     * to the upload only while the connection holds.
     */
    public class SpeedTestTaskPing extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            pingResult = pingHost(serverParams.host.substring(0, serverParams.host.indexOf(":")));
            // pingHost returns "0" when no time is found, so pingMs is 0 and pingTime is left
            // unset below.
            pingMs = Double.parseDouble(pingResult);

            try {
                IpResult myIp = IpApi.getInstance().getIpInfo();
                externalIp = myIp.query;
                if (!pingResult.equals("0"))
                    staticParams.pingTime = (int) pingMs;
                // Both pingTime and externalIp are set only when the IP lookup succeeds; a
                // ServerException leaves them unset.
                staticParams.externalIp = externalIp;
            } catch (ServerException e) {
                e.printStackTrace();
                ErrorReporter.logException(e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
            if (hasConnection())
                new SpeedTestTaskUpload().execute();
            else
                finishSpeedTest();
        }
    }

    /**
     * Times a download from the server URL, then always moves on to sending.
     */
    public class SpeedTestTaskDownload extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            downloadStartTime = System.currentTimeMillis();
            runTransfer(false);
            downloadDuration = System.currentTimeMillis() - downloadStartTime;
            return null;
        }

        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
            // There is no hasConnection check here, so results are sent even if the network
            // dropped during the download.
            new SpeedTestTaskSend().execute();
        }
    }

    /**
     * Sends the measured values with the test parameters; the record of this BSSID then holds the
     * time of the finished test.
     */
    public class SpeedTestTaskSend extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            // Speeds are in bits per second as runTransfer stores them; a transfer that ended in
            // error or timeout leaves its field unchanged, 0 on a first run.
            staticParams.uploadSpeed = (double) uploadSpeed;
            staticParams.downloadSpeed = (double) downloadSpeed;
            try {
                WiFiMapApi.getInstance().sendSpeedTest(staticParams);
                SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, System.currentTimeMillis()));
            } catch (Exception e) {
                // A failed send or save marks the BSSID with time 0 instead of the finish time.
                saveFailedSpeedTest(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
            // The service stops whether or not the send succeeded.
            stopSelf();
        }
    }

    /**
     * Uploads to, or downloads from, the test server's URL and waits for the report; the speed is
     * kept in bits per second.
     */
    private void runTransfer(final boolean upload) {
        // Counted down on completion or error, so the await below returns as soon as the library
        // reports either.
        final CountDownLatch done = new CountDownLatch(1);
        // A new listener per call, removed in finally, so listeners from the upload and download
        // never stack on the shared socket.
        speedTestListener = new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                if (upload) uploadSpeed = report.getTransferRateBit().floatValue();
                else downloadSpeed = report.getTransferRateBit().floatValue();
                done.countDown();
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
            }

            @Override
            public void onError(SpeedTestError error, String message) {
                ErrorReporter.logMessage("SpeedUploadService: " + error + " " + message);
                done.countDown();
            }
        };
        speedTestSocket.addSpeedTestListener(speedTestListener);
        try {
            if (upload) speedTestSocket.startUpload(serverParams.url, TRANSFER_BYTES);
            else speedTestSocket.startDownload(serverParams.url + "?size=" + TRANSFER_BYTES);
            // After 60 seconds without a report, the transfer is force-stopped and its speed field
            // keeps its earlier value.
            if (!done.await(60, TimeUnit.SECONDS))
                speedTestSocket.forceStopTask();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        } finally {
            speedTestSocket.removeSpeedTestListener(speedTestListener);
        }
    }

    /**
     * Times an upload to the server URL, then starts the download only while the connection holds.
     */
    public class SpeedTestTaskUpload extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... c) {
            uploadStartTime = System.currentTimeMillis();
            runTransfer(true);
            uploadDuration = System.currentTimeMillis() - uploadStartTime;
            return null;
        }

        @Override
        protected void onPostExecute(String c) {
            super.onPostExecute(c);
            if (hasConnection())
                new SpeedTestTaskDownload().execute();
            else
                finishSpeedTest();
        }
    }
}
