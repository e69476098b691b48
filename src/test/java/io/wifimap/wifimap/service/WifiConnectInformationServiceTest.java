/*
 * Runs WifiConnectInformationService against the server Host starts and reads the connection_logs
 * report the service sends. The captive-portal probe URL is pointed at a server path, and the
 * "mode" the service reports for the connected BSSID is checked. The expected probe page gives
 * "none" and any other page gives "restricted_access". setUp connects Wi-Fi first. A third test
 * empties the scan results and expects the service to stop itself.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.settings.Settings;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WifiConnectInformationServiceTest {
    private StandInServer server;

    /**
     * Each test gets its own server and a connected Wi-Fi. The internet wait time is set to zero
     * so the service does not pause before probing.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.connectWifi();
        Settings.setWaitInternetConnectionTime(0L);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets the captive-portal URL to the server's base URL plus probePath, then starts the service
     * with one start command and waits for the first report. The extra second of sleep gives a
     * second report time to arrive, so the size check can catch a duplicate. Only the first
     * hotspot of that one report is returned, after its BSSID is checked against the connected
     * one.
     */
    private JsonObject probeAndReport(String probePath) throws Exception {
        Settings.setStringValue(StringConstants.serverCaptivePortal, server.baseUrl() + probePath);
        Robolectric.buildService(WifiConnectInformationService.class, new Intent()).create().startCommand(0, 1);
        Host.runUntil(() -> !server.app().received("connection_logs").isEmpty(), 30);
        Thread.sleep(1000);
        List<JsonElement> reports = server.app().received("connection_logs");
        assertEquals(1, reports.size());
        JsonObject hotspot = reports.get(0).getAsJsonObject().getAsJsonArray("hotspots").get(0).getAsJsonObject();
        assertEquals(Host.BSSID, hotspot.get("bssid").getAsString());
        return hotspot;
    }

    @Test
    public void expectedProbePageIsAnOpenNetwork() throws Exception {
        // The probe path the service expects gives mode "none".
        assertEquals("none", probeAndReport("/hotspot-detect.html").get("mode").getAsString());
    }

    @Test
    public void otherProbePageIsACaptivePortalReportedOnce() throws Exception {
        // Any other page gives "restricted_access", and probeAndReport has already checked that
        // exactly one report arrived.
        assertEquals("restricted_access", probeAndReport("/test").get("mode").getAsString());
    }

    @Test
    public void aNetworkMissingFromTheScanStopsTheService() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The connection from setUp stays, but the scan no longer lists its network, and the test
        // expects the service to stop itself.
        shadowOf(wifi).setScanResults(Collections.emptyList());
        WifiConnectInformationService service = Robolectric.buildService(WifiConnectInformationService.class, new Intent())
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
