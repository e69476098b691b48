/*
 * Runs BackgroundService's speed test and SpeedUploadService against the local server. It reads
 * back what they post to speed_tests and what they store in SpeedTestModel under the connected
 * BSSID. setUp starts the server and the shadow Wi-Fi before each test, and stopServer stops the
 * server afterwards. The last test points wifimap.server at a port with no server and restores the
 * property in a finally block.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateUtils;

import com.google.gson.JsonObject;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.models.SpeedTestModel;
import io.wifimap.wifimap.settings.AuthUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestServicesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.connectWifi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fetches the first speed_tests body again on every call; it fails if nothing has arrived yet,
     * so callers wait first.
     */
    private JsonObject sentTest() {
        return server.app().received("speed_tests").get(0).getAsJsonObject();
    }

    @Test
    public void backgroundServiceSendsTheTestOfTheConnectedNetwork() {
        // onHandleIntent is called directly, so the test is posted before the assertions run.
        Robolectric.buildService(BackgroundService.class).create().get()
                .onHandleIntent(new Intent().putExtra("TYPE", "SPEED_TEST"));

        assertEquals(1, sentTest().get("serverid").getAsLong());
        assertEquals("127.0.0.1", sentTest().get("externalIp").getAsString());
        assertEquals(TimeZone.getDefault().getID(), sentTest().get("timezone").getAsString());
        // The record is keyed by the connected network's BSSID.
        assertNotNull(SpeedTestModel.getInstance().findById(Host.BSSID));
    }

    @Test
    public void speedUploadServiceMeasuresUploadAndDownload() throws Exception {
        String token = server.app().addUser("Ann");
        // Saving the server-issued user lets the posted userId be compared with the server's id.
        WiFiMapApplication.getInstance().saveUser(new AuthUser(server.app().userId(token), "Ann", "", token, "facebook"));
        // created and started in one go, as Android does before the location client reports back
        SpeedUploadService service = Robolectric.buildService(SpeedUploadService.class).get();
        service.onCreate();
        service.onStartCommand(new Intent(), 0, 1);

        // The measurement runs asynchronously, so the main looper is idled every 50 ms for up to
        // 60 s until a body arrives.
        Host.runUntil(() -> !server.app().received("speed_tests").isEmpty(), 60);
        assertTrue(sentTest().get("uploadSpeed").getAsDouble() > 0);
        assertTrue(sentTest().get("downloadSpeed").getAsDouble() > 0);
        assertEquals(server.app().userId(token), sentTest().get("userId").getAsLong());
        assertEquals(TimeZone.getDefault().getID(), sentTest().get("timezone").getAsString());
        // The local record may be written after the server sees the post, hence a separate wait.
        Host.runUntil(() -> SpeedTestModel.getInstance().findById(Host.BSSID).getCreatedAt() > 0, 5);
    }

    @Test
    public void speedUploadServiceEndsWhenNoServerAnswers() throws Exception {
        // Nothing is expected to answer on loopback port 1, so every request fails.
        System.setProperty("wifimap.server", "http://127.0.0.1:1");
        SpeedUploadService service = Robolectric.buildService(SpeedUploadService.class).get();
        service.onCreate();
        service.onStartCommand(new Intent(), 0, 1);

        try {
            // the run ends without a server: the network's record is backdated, so the next check runs it again
            Host.runUntil(() -> SpeedTestModel.getInstance().findById(Host.BSSID) != null
                    && SpeedTestModel.getInstance().findById(Host.BSSID).getCreatedAt() < System.currentTimeMillis() - 30 * DateUtils.DAY_IN_MILLIS, 20);
        } finally {
            // Restored even if runUntil times out. The condition above needs createdAt to be more
            // than 30 days in the past.
            System.setProperty("wifimap.server", server.baseUrl());
        }
    }
}
