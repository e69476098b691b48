/*
 * Feeds GcmIntentService an update_notification push and checks the stored hotspot count, the
 * need-update flag and the single posted notification. It then sends a push whose count cannot be
 * parsed, to check that the stored count stays as it was.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    /**
     * The count goes in as a string extra, so any parsing into a number has to happen inside the
     * service.
     */
    static Intent push(String count) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("action", "update_notification")
                .putExtra("notification_title", "New hotspots").putExtra("count_update_hotspot", count);
    }

    @Test
    public void anUpdatePushNotifiesAndStoresItsHotspotCount() {
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class).create().get();
        service.onHandleIntent(push("120"));
        // "120" is parsed into the stored count 120.
        assertEquals(120, (int) Settings.getUpdateHotspotCount());
        assertTrue(Settings.isNeedUpdate());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow counts every notification posted, so 1 means the push produced exactly one.
        assertEquals(1, shadowOf(notifications).size());

        // a bad count keeps the stored one
        service.onHandleIntent(push("12x"));
        assertEquals(120, (int) Settings.getUpdateHotspotCount());
    }
}
