/*
 * Reports a background network check for the current Wi-Fi network. On a SPEED_TEST intent, if
 * Wi-Fi is connected and a fresh user location exists, it runs when the BSSID has no stored record
 * or one at least 31 whole days old. prepareSpeedTest fills a SpeedTestStaticParam and records the
 * attempt time. It then chains selectServer, fetchServerInfo and pingHost to take the first server
 * near the user, ping its host, fetch the external IP and send the parameters. Server errors, an
 * empty server list or a failed ping reset the stored time to 0 and are logged.
 */
package io.wifimap.wifimap.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import fr.bmartel.speedtest.SpeedTestSocket;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.SpeedTest;
import io.wifimap.wifimap.db.models.SpeedTestModel;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ip_api.IpApi;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestParams;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestStaticParam;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackgroundService extends IntentService {

    final String LOG_TAG = "BackgroundService";
    /**
     * Raw text from pingHost, kept between the ping and the parse in fetchServerInfo.
     */
    private String pingResult = "";
    private String externalIp = "";
    /**
     * First server returned for the user's location; its host and id feed the ping and the report.
     */
    private SpeedTestParams serverParams;
    /**
     * Report sent to the WiFiMap API; prepareSpeedTest creates it, and the later steps fill in
     * more fields.
     */
    private SpeedTestStaticParam staticParams;
    private double pingTime = 0;
    private long startTime = 0;
    private long endTime = 0;
    private long downloadTime = 0;
    private long uploadTime = 0;
    private float downloadSpeed = 0;
    private float uploadSpeed = 0;
    private SpeedTestSocket speedTestSocket = null;

    public BackgroundService() {
        super("intentServise");
        speedTestSocket = new SpeedTestSocket();
    }

    /**
     * Sends the test parameters with the measured ping and external IP.
     */
    private void afterSpeedTest() throws ServerException {
        WiFiMapApi.getApi().sendSpeedTest(staticParams);
    }

    /**
     * Records the attempt time for the BSSID before any network call, so a run that dies midway
     * still counts as recent. Handled failures later save 0 for the same BSSID.
     */
    private void prepareSpeedTest(WifiInfo wifiInfo){
        staticParams = new SpeedTestStaticParam();
        staticParams.bssid = wifiInfo.getBSSID();
        // The date is sent as epoch milliseconds in string form.
        staticParams.date = String.valueOf(System.currentTimeMillis());
        staticParams.ssid = wifiInfo.getSSID();
        if (WiFiMapApplication.getInstance().getAuthUser() != null)
            staticParams.userId = WiFiMapApplication.getInstance().getAuthUser().getId();
        // The location comes from the stored user location and is marked as cached, not real, with
        // reason nogps.
        staticParams.location.isCached = 1;
        staticParams.location.isReal = 0;
        staticParams.location.lat = Settings.getUserLocation().latitude;
        staticParams.location.lng = Settings.getUserLocation().longitude;
        staticParams.location.reason = "nogps";
        SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, System.currentTimeMillis()));
        selectServer();
    }

    /**
     * Saving 0 as the time makes the record look very old, so the next SPEED_TEST intent for this
     * BSSID runs again. A null exception only resets the time.
     */
    private void reportSpeedTestError(Exception exception){
        SpeedTestModel.getInstance().save(new SpeedTest(staticParams.bssid, 0L));
        if(exception != null){
            ErrorReporter.logException(exception);
        }
    }

    private void fetchServerInfo(){
        // The host must contain a colon; only the part before the first one is pinged, so
        // "host.example:8080" pings "host.example".
        pingResult = pingHost(serverParams.host.substring(0, (serverParams.host.indexOf(":"))));
        // Only ServerException is caught below; the parse here runs before the try block.
        pingTime = Double.parseDouble(pingResult);
        try{
            externalIp = IpApi.getApi().getIpInfo().query;
            // A result of "0" means no average was found and leaves pingTime unset. Otherwise the
            // cast truncates, so 12.345 becomes 12.
            if (!pingResult.equals("0")) {
                // the ping average is a decimal value such as "12.345"
                staticParams.pingTime = (int) pingTime;
            }
            staticParams.externalIp = externalIp;
            // The report is sent only after the external IP lookup succeeded.
            afterSpeedTest();
        }catch (ServerException exception){
            reportSpeedTestError(exception);
        }
    }

    private void selectServer(){
        try{
            LatLng latLng = Settings.getFreshUserLocation();
            // Takes the first server for the fresh location. An empty list throws
            // IndexOutOfBoundsException, which is handled like a server error.
            serverParams = WiFiMapApi.getApi().getSpeedTestServers(latLng.latitude , latLng.longitude ).get(0);
            staticParams.serverid = serverParams.id;
            // The timezone is the device's default zone ID.
            staticParams.timezone = TimeZone.getDefault().getID();
            fetchServerInfo();
        }catch (ServerException e){
            reportSpeedTestError(e);
        }catch (IndexOutOfBoundsException e){
            reportSpeedTestError(e);
        }
    }

    /**
     * Runs the system ping binary once against host, reads all of its standard output, and then
     * extracts the average time from it.
     */
    public String pingHost(String host) {
        Matcher matcher;
        Process process = null;
        String str = "";
        // Matches a summary such as "= 1.1/2.2/3.3/0.4 ms": groups 1 to 4 are the four numbers, so
        // group 2 is "2.2".
        String regex = ".*?=\\s([^\\/]*)\\/([^\\/]*)\\/([^\\/]*)\\/(.*?)\\sms";
        // -c 1 sends a single echo request, so the minimum, average and maximum in the summary are
        // the same value.
        String[] command = {"/system/bin/ping", "-c", "1", host};
        try {
            process = Runtime.getRuntime().exec(command);
            InputStream in = process.getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            char[] buf = new char[4096];
            StringBuffer totalOutput = new StringBuffer();
            while (true) {
                // read returns -1 at end of stream; a count of 0 is treated as the end too.
                int cnt = r.read(buf);
                if (cnt <= 0)
                    break;
                totalOutput.append(buf,0,cnt);
            }
            r.close();
            str = totalOutput.toString();
            Log.d("str", str);
        } catch (IOException exception) {
            // If ping cannot start or be read, the stored time is reset and str stays empty, which
            // leads to "0" below.
            reportSpeedTestError(exception);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }

        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE|Pattern.MULTILINE|Pattern.DOTALL);
        matcher = pattern.matcher(str);
        int count = 0;
        // isFind is false only when the whole output is exactly "time="; any other output, the
        // empty string included, takes the regex branch.
        boolean isFind = (!str.contentEquals("time="));

        if (isFind) {
            // the average round trip time is the second value of the summary line
            while (matcher.find()) {
                // The first match with an average returns it; when nothing matches, the loop ends
                // and "0" is returned.
                if (matcher.group(2) != null) {
                    return matcher.group(2);
                }
                count++;
            }
            return "0";
        }
        Log.d("str", str + "   " + str.length());
        // Reached only when the output is exactly "time=", so this returns that same text.
        str = (str.substring(str.indexOf("time="), str.length()));
        Log.d("str", str);
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A switch on a String calls equals on the extra, so an intent without TYPE throws
        // NullPointerException.
        switch (intent.getStringExtra("TYPE")) {
            case "SPEED_TEST" :
                ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mWifiNetworkInformation = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The test needs a connected Wi-Fi network to measure and a fresh location to
                // choose a server.
                if(mWifiNetworkInformation.isConnected()){
                    if(Settings.getFreshUserLocation() != null) {
                        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        // The previous test record is looked up by the current BSSID.
                        SpeedTest speedTest = SpeedTestModel.getInstance().findById(wifiInfo.getBSSID());
                        if(speedTest == null){
                            prepareSpeedTest(wifiInfo);
                        }else {
                            // toDays truncates, so the test repeats only after 31 whole days: 30
                            // days and 23 hours gives 30 and is skipped. A record saved with time
                            // 0 after a failure always passes.
                            long timeDifference = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - speedTest.getCreatedAt());
                            if(timeDifference > 30){
                                prepareSpeedTest(wifiInfo);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
