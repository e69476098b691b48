/*
 * Starts WifiInformationService with one start command and waits for its upload to the server's
 * hotspots_information endpoint. The test checks that the first entry carries Host.LAT as its
 * latitude and lists two hotspots. The server is started inside the test and stopped after it.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WifiInformationServiceTest {
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sendsScannedHotspotsWithLocation() throws Exception {
        server = Host.startServer();
        Host.connectWifi();
        Robolectric.buildService(WifiInformationService.class, new Intent()).create().startCommand(0, 1);

        // Polls until at least one upload has arrived, with the cap given by the 20 passed to
        // runUntil.
        Host.runUntil(() -> !server.app().received("hotspots_information").isEmpty(), 20);
        JsonObject scan = server.app().received("hotspots_information").get(0).getAsJsonObject()
                .getAsJsonArray("hotspots_information").get(0).getAsJsonObject();
        // The tolerance is 1e-6 because the latitude comes back from JSON as a double.
        assertEquals(Host.LAT, scan.get("lat").getAsDouble(), 1e-6);
        JsonArray hotspots = scan.getAsJsonArray("hotspots");
        // The expected count must match the scan results that Host.connectWifi sets up.
        assertEquals(2, hotspots.size());
    }
}
