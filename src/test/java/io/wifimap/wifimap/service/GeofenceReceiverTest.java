package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeofenceReceiverTest {

    @After
    public void clearData() {
        Host.clearData();
    }

    @Test
    public void enteringASavedVenuePostsItsNotification() throws Exception {
        Host.connectWifi();
        WiFiVenue venue = new WiFiVenue();
        venue.setId(8);
        venue.setName("Cafe Blau");
        venue.setLat(Host.LAT);
        venue.setLng(Host.LNG);
        WiFiVenuesModel.getInstance().save(venue);
        final LocationTasksService service = Robolectric.buildService(LocationTasksService.class).create().get();
        new Thread(() -> service.doWakefulWork(new Intent()
                .putExtra("EXTRA_TASK", "ADD_VENUE_GEOFENCES").putExtra("EXTRA_VENUE_IDS", new long[]{8}))).start();

        Host.runUntil(() -> !NotificationsModel.getInstance().getAll().isEmpty(), 10);
        assertEquals("You are near Cafe Blau", NotificationsModel.getInstance().getAll().get(0).getTitle());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
    }
}
