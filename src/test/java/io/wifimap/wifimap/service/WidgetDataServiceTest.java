/*
 * Checks through the service's raw Binder interface that a saved venue's BSSID and SSID pair is
 * answered as known (1), while an unknown BSSID with the same SSID is answered as not (0). The
 * test saves a venue in WiFiVenuesModel, builds the service with Robolectric and calls its binder
 * with hand-built parcels. Host.clearData runs before the test and after each test, so venues
 * saved here do not carry over.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;

import android.os.IBinder;
import android.os.Parcel;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetDataServiceTest {

    @After
    public void clearData() {
        Host.clearData();
    }

    /**
     * Writes the interface token, then the bssid, then the ssid, and sends transaction 2.
     * readException rethrows any exception the service wrote back, so the int is read only from a
     * normal reply.
     */
    private static int hasWidgetAccess(IBinder binder, String bssid, String ssid) throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken("io.wifimap.wifimap.IWidgetDataService");
        data.writeString(bssid);
        data.writeString(ssid);
        binder.transact(2, data, reply, 0);
        reply.readException();
        return reply.readInt();
    }

    @Test
    public void answersWhetherAVenueIsKnown() throws Exception {
        // This also clears before the save, so venues left by earlier tests cannot make the
        // unknown-BSSID check below return 1.
        Host.clearData();
        WiFiVenue venue = new WiFiVenue();
        venue.setId(3);
        venue.setSsid(Host.SSID);
        venue.setBssid(Host.BSSID);
        venue.setLat(Host.LAT);
        venue.setLng(Host.LNG);
        WiFiVenuesModel.getInstance().save(venue);
        IBinder binder = Robolectric.buildService(WidgetDataService.class).create().get().onBind(null);

        assertEquals(1, hasWidgetAccess(binder, Host.BSSID, Host.SSID));
        // The SSID stays the same and only the BSSID changes, so a 0 here shows that the match
        // depends on the BSSID.
        assertEquals(0, hasWidgetAccess(binder, "aa:bb:cc:dd:ee:99", Host.SSID));
    }
}
