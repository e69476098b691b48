/*
 * Checks WiFiVenuesModel end to end: venues saved with tips read back with their tip count, last
 * tip and tip type, and are then found by bounds, by BSSID or SSID, by tip values per network
 * pair, and by matching Wi-Fi scan results to locate the device.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WiFiVenuesModelTest {

    /**
     * Builds a venue named "Cafe " plus its id, with the given network, position and tips.
     */
    private static WiFiVenue venue(long id, String ssid, String bssid, double lat, double lng, Tip... tips) {
        WiFiVenue venue = new WiFiVenue(id, "Cafe " + id, "Main st", lat, lng, 0.0, ssid, bssid, "cat", null, null,
                null, null, null, null, null, null, null, null);
        venue.setTips(Arrays.asList(tips));
        return venue;
    }

    /**
     * Only the ids, creation time, text and password vary; every tip belongs to "ann" with id 7.
     */
    private static Tip tip(long id, long venueId, long createdAt, String text, String password) {
        return new Tip(id, venueId, createdAt, "ann", 7L, text, null, password, 0, false, null, null);
    }

    /**
     * A ScanResult with only the BSSID and signal level set.
     */
    private static ScanResult scan(String bssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.level = level;
        return result;
    }

    @Test
    public void savedVenuesAreReadBackWithTipsAndFoundByWifi() {
        WiFiVenuesModel model = WiFiVenuesModel.getInstance();
        model.deleteAll();
        model.saveAll(Arrays.asList(
                venue(1, "cafe", "aa:aa", 10.0, 20.0, tip(11, 1, 100, "old", null), tip(12, 1, 200, "new", "secret")),
                venue(2, "bar", "bb:bb", 30.0, 40.0)));

        WiFiVenue read = model.findById(1);
        assertEquals("cafe", read.getSsid());
        assertEquals(2, read.getTips().size());
        // Tip 12, created at 200, is the last tip.
        assertEquals("new", read.getLastTip().getValue());
        // The last tip carries a password, and the venue's tip type is expected to be
        // SECURED_WI_FI.
        assertEquals(TipType.SECURED_WI_FI, read.getTipType());
        assertNull(model.findById(2).getLastTipId());
        assertEquals(1, model.countInBounds(new LatLngBounds(new LatLng(9, 19), new LatLng(11, 21))));
        // No venue has BSSID cc:cc, so venue 2 is found by its SSID "bar".
        assertEquals(2, model.findVenue("cc:cc", "bar", null).getId());

        model.deleteTip(read.getLastTip());
        // With tip 12 gone, the last tip falls back to 11.
        assertEquals(Long.valueOf(11), model.findById(1).getLastTipId());
        // Puts tip 12 back so the lookup below sees its text.
        model.saveTip(tip(12, 1, 200, "new", "secret"));

        // Pairs are matched by position: aa:aa with cafe gives tip 12's text, bar's venue has no
        // tips, and aa:aa with "other" matches no venue, so both give null.
        assertEquals(Arrays.asList("new", null, null),
                model.findTipValues(Arrays.asList("aa:aa", "bb:bb", "aa:aa"), Arrays.asList("cafe", "bar", "other")));

        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // zz:zz is strongest but unknown; of the known ones bb:bb at -50 beats aa:aa at -80, so
        // venue 2's position is expected.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("zz:zz", -30), scan("aa:aa", -80), scan("bb:bb", -50)));
        Location location = model.locateByWifi(wifi);
        assertEquals(30.0, location.getLatitude(), 1e-9);
        assertEquals(40.0, location.getLongitude(), 1e-9);
    }
}
