/*
 * Checks that fixes simulated on the shadow LocationManager reach BaseService. It also checks that
 * a geofence added by LocationTasksService fires when a later fix falls inside it, leaving a
 * stored reminder and a posted notification. grantLocation grants both location permissions before
 * each test. moveTo simulates a GPS fix and then idles the main looper, so callbacks queued there
 * have run before the test checks anything.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.GeofencesStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Locations reach the app's services, and geofence transitions its receiver, through Android's LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class LocationHandOnTest {
    /**
     * Set in grantLocation before each test; moveTo and the notification lookup both use it.
     */
    private Application app;

    @Before
    public void grantLocation() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        // Running the queued main-looper work makes the fix's effects visible by the time moveTo
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baseServiceStoresEachNewFix() {
        // Only onCreate is run, and the idle that follows lets anything it posted finish before
        // the first fix arrives.
        Robolectric.buildService(BaseService.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        moveTo(55.75, 37.61);
        LatLng stored = Settings.getUserLocation();
        // 1e-4 degrees is about 11 m of latitude, enough to absorb rounding in the stored value.
        assertEquals(55.75, stored.latitude, 1e-4);
        assertEquals(37.61, stored.longitude, 1e-4);
    }

    @Test
    public void enteringAVenueGeofenceLeavesAReminder() {
        // The starting fix is roughly 90 km from the venue, well outside any geofence around it,
        // so the later move is a transition into the fence.
        moveTo(55.0, 37.0);
        WiFiVenue venue = new WiFiVenue(5L, "Cafe", "Main st", 55.75, 37.61, 0.0, "cafe", null, "cat",
                null, null, null, null, null, null, null, null, null, null);
        venue.setTips(Collections.emptyList());
        WiFiVenuesModel.getInstance().saveAll(Collections.singletonList(venue));
        LocationTasksService service = Robolectric.buildService(LocationTasksService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Runs synchronously on the test thread; the venue ids go as a long[] extra.
        service.doWakefulWork(new Intent()
                .putExtra("EXTRA_TASK", "ADD_VENUE_GEOFENCES")
                .putExtra("EXTRA_VENUE_IDS", new long[]{5L}));
        // Geofence ids are kept as strings of the venue id, so venue 5 appears as "5".
        assertTrue(GeofencesStorage.getGeofenceIds().contains("5"));

        // 0.0001° north is about 11 m, and 0.0001° east at this latitude is about 6 m. The new fix
        // is therefore about 13 m from the venue, which the test expects to be inside its
        // geofence.
        moveTo(55.7501, 37.6101);
        List<Notification> notifications = NotificationsModel.getInstance().getAll();
        // Exactly one reminder means the single entry produced one stored notification.
        assertEquals(1, notifications.size());
        assertEquals(Long.valueOf(5L), notifications.get(0).getWiFiVenueId());
        assertEquals("local_location", notifications.get(0).getType());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
