/*
 * Broadcasts a Wi-Fi network-state change that carries the connected NetworkInfo from
 * Host.connectWifi. It then checks that the connected SSID got a history row and that both
 * information services were started. Before the broadcast, the settings turn on both services and
 * set an installation id.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import io.wifimap.wifimap.db.models.HotspotHistoryModel;
import io.wifimap.wifimap.settings.Settings;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Test
    public void wifiConnectSavesHistoryAndStartsInformationServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent connected = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, Host.connectWifi());
        Settings.setInstallationId(7);
        Settings.setWifiFreeInformationService(true);
        Settings.setWifiInformationService(true);
        app.sendBroadcast(connected);
        // idleFor advances the looper clock by 4 s, so work posted with delays up to 4 s runs as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertNotNull(HotspotHistoryModel.getInstance().findByKey(Host.SSID));
        Set<String> expected = new HashSet<>();
        expected.add(WifiConnectInformationService.class.getName());
        expected.add(WifiInformationService.class.getName());
        Set<String> started = new HashSet<>();
        // Drains every recorded start in order. retainAll then drops services other than the two
        // expected: for example, {X, WifiInformationService, WifiConnectInformationService}
        // becomes just the two.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        started.retainAll(expected);
        assertEquals(expected, started);
    }
}
