/*
 * Saves hotspot history rows keyed by SSID and checks that the security of a saved SSID reads
 * back, that deleteExpired removes an entry stamped at time 100, and that deleteHistories removes
 * the rows it is given.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.db.entities.HotspotHistory;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HotspotHistoryModelTest {

    @Test
    public void historyIsKeptPerSsidAndExpires() {
        HotspotHistoryModel model = HotspotHistoryModel.getInstance();
        model.save(new HotspotHistory("cafe", 100L, "WPA2"));
        // Same key "cafe" stamped with the current time, so it survives deleteExpired while "old",
        // stamped 100, does not.
        model.save(new HotspotHistory("cafe", System.currentTimeMillis(), "WPA2"));
        model.save(new HotspotHistory("old", 100L, null));

        assertEquals("WPA2", model.findByKey("cafe").getSecurity());
        model.deleteExpired();
        assertNull(model.findByKey("old"));
        model.deleteHistories(Collections.singletonList(model.findByKey("cafe")));
        assertNull(model.findByKey("cafe"));
    }
}
