/*
 * Drives WifiAutoConnectService from start to a joined Wi-Fi network. A venue with two tips is
 * saved, the scan results list an open network and the venue's secured one, and mobile data is the
 * active network. A custom WifiManager shadow lets a join succeed only with the second tip's
 * password. The test advances the main looper past the service's start delay, then keeps
 * broadcasting scan-result events until the active network turns to Wi-Fi. The last enabled
 * configuration must be the venue's network with the second tip's key.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.settings.Settings;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiManager;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WifiAutoConnectServiceTest.AccessPoint.class)
public class WifiAutoConnectServiceTest {

    /** The network in range takes only its new password: a join with another key leaves the phone where it was. */
    @Implements(WifiManager.class)
    public static class AccessPoint extends ShadowWifiManager {
        /**
         * Both branches return true. With any key other than the quoted new password, the
         * expression short-circuits before the base shadow's reconnect runs. The service is told
         * the join worked, but the active network does not change, so it has to try again. Android
         * stores the SSID and key inside double quotes, so the comparison includes them.
         */
        @Implementation
        @Override
        protected boolean reconnect() {
            return !"\"new-password\"".equals(getWifiConfiguration(getLastEnabledNetwork().first).preSharedKey) || super.reconnect();
        }
    }

    /**
     * The constant 9 matches the id of the venue built in the test. Only the tip id and the
     * password differ between tips.
     */
    static Tip tip(long id, String password) {
        return new Tip(id, 9, id, "Ann", 1L, "", null, password, 0, false, null, null);
    }

    /**
     * The test sets this field and stopServer stops it after each test.
     */
    StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aVenueIsJoinedWithEachTipsPasswordInTurn() throws Exception {
        Host.settle();
        Host.clearData();
        // Places the user's last location on the venue's own coordinates.
        Settings.setLastUserLocation(new LatLng(Host.LAT, Host.LNG));
        WiFiVenue venue = new WiFiVenue(9, "Home", "", Host.LAT, Host.LNG, 0.0, "Home", null, null,
                null, null, null, null, null, null, null, null, null, null);
        venue.setTips(Arrays.asList(tip(1, "old-password"), tip(2, "new-password")));
        // The venue's tips are stored in old-then-new order, and the test expects the service to
        // reach the second one.
        WiFiVenuesModel.getInstance().saveAll(Collections.singletonList(venue));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Wi-Fi on, no network joined, on mobile data that reaches the internet: a failed join is not taken for a success
        server = Host.startServer();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // an open network that does not let the phone join is tried first, the stronger signal
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Lobby", "aa:bb:cc:dd:ee:08", "[ESS]", -40, 2412),
                ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:09", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));

        // Only create() runs. The test drives the service's work through the main looper and the
        // broadcasts below.
        Robolectric.buildService(WifiAutoConnectService.class).create();
        // the service listens for scans 5 s after it starts; each scan the device reports starts a round of tries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Each pass sends one scan-results broadcast and then checks whether the active network
        // has turned to Wi-Fi. The pass count is capped by the 30 passed to runUntil.
        Host.runUntil(() -> {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            return connectivity.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI;
        }, 30);
        // The configuration of the last enabled network id is the one that joined. Its SSID and
        // key show which network and which tip won.
        WifiConfiguration joined = shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals("\"Home\"", joined.SSID);
        assertEquals("\"new-password\"", joined.preSharedKey);
    }
}
