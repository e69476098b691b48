package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class WifiAutoConnectServiceTest {

    static Tip tip(long id, String password) {
        return new Tip(id, 9, id, "Ann", 1L, "", null, password, 0, false, null, null);
    }

    @Test
    public void aVenueIsJoinedWithEachTipsPasswordInTurn() throws Exception {
        Host.settle();
        Host.clearData();
        Settings.setLastUserLocation(new LatLng(Host.LAT, Host.LNG));
        WiFiVenue venue = new WiFiVenue(9, "Home", "", Host.LAT, Host.LNG, 0.0, "Home", null, null,
                null, null, null, null, null, null, null, null, null, null);
        venue.setTips(Arrays.asList(tip(1, "old-password"), tip(2, "new-password")));
        WiFiVenuesModel.getInstance().saveAll(Collections.singletonList(venue));
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Wi-Fi on, no network joined, no mobile data
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:09", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));

        Robolectric.buildService(WifiAutoConnectService.class).create();
        // the service listens for scans 5 s after it starts; each scan the device reports starts a round of tries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.runUntil(() -> {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            List<WifiConfiguration> saved = wifi.getConfiguredNetworks();
            return saved.size() == 1 && "\"new-password\"".equals(saved.get(0).preSharedKey);
        }, 30);
        WifiConfiguration joined = wifi.getConfiguredNetworks().get(0);
        assertEquals(joined.networkId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }
}
