/*
 * Checks that WiFiMapApi requests reach the local server carrying fields the caller never
 * supplied. Before each test, Host.startServer starts a server and points the wifimap.server
 * property at it.
 */
package io.wifimap.wifimap.server.wifimap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import io.wifimap.wifimap.server.wifimap.entities.DeviceLogs;
import io.wifimap.wifimap.service.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The rewriting every main-API request goes through, as the server receives it. */
@RunWith(RobolectricTestRunner.class)
public class ApiToolsTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps later tests from sending to this stopped server's port.
        System.clearProperty("wifimap.server");
    }

    @Test
    public void requestsCarryTimestampDeviceAndMeta() throws Exception {
        WiFiMapApi.getInstance().sendSessionStatistic("aa:bb", "CafeNet", 1, 2, 3, true);
        // The first request recorded for the hotspot_stats endpoint, read as a JSON object.
        JsonObject query = server.app().received("hotspot_stats").get(0).getAsJsonObject();
        assertEquals("CafeNet", query.get("ssid").getAsString());
        // Neither field is passed to sendSessionStatistic, so their presence shows the shared
        // rewriting added them.
        assertTrue(query.has("timestamp") && query.has("device_id"));

        DeviceLogs logs = new DeviceLogs();
        logs.log = "started";
        WiFiMapApi.getInstance().sendDeviceLogs(logs);
        JsonObject body = server.app().received("device_logs").get(0).getAsJsonObject();
        assertEquals("started", body.get("log").getAsString());
        // meta is not set on DeviceLogs here, so it also comes from the rewriting.
        assertTrue(body.has("meta"));
    }
}
