/*
 * Checks that a monthly Statistic row is found by its "yyyy.MM" key and updated in place, and that
 * StatisticSession rows update, come back in order through getLast and getPrevious, and land in
 * the expected STATISTIC_SESSION columns. Each test clears its model first, so rows from other
 * tests don't count.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.Statistic;
import io.wifimap.wifimap.db.entities.StatisticSession;

@RunWith(RobolectricTestRunner.class)
public class StatisticModelTest {

    @Test
    public void monthStatisticIsFoundByDateAndUpdated() {
        StatisticModel model = StatisticModel.getInstance();
        model.clear();
        // 1000L is the traffic limit; the update below changes only spent traffic and the limit
        // must survive it.
        model.save(new Statistic(1, "2026.11", 1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 1000L, 0L, 0L));
        Statistic month = model.findByKey("2026.11");
        month.setSpentTraffic(300L);
        model.update(month);

        assertEquals(Long.valueOf(300L), model.findByKey("2026.11").getSpentTraffic());
        assertEquals(Long.valueOf(1000L), model.findByKey("2026.11").getLimitTraffic());
        // A month with no row gives null, not an empty Statistic.
        assertNull(model.findByKey("2026.12"));
    }

    @Test
    public void sessionsKeepTheirOrderAndColumns() {
        StatisticSessionModel model = StatisticSessionModel.getInstance();
        model.clear();
        model.save(new StatisticSession(1, "2026.11.01 10:00:00", "2026.11.01 11:00:00", true, 10L, 20L, "aa:aa", "cafe", false));
        // Saved with an empty disconnect date as an open session, then closed by the update.
        StatisticSession second = new StatisticSession(2, "2026.11.02 10:00:00", "", false, 0L, 0L, "bb:bb", "bar", false);
        model.save(second);
        second.setDateDisconnect("2026.11.02 12:00:00");
        model.update(second);

        assertEquals("2026.11.02 12:00:00", model.getLast().getDateDisconnect());
        // getPrevious is the session before the last one, here the first, whose received bytes are
        // 10.
        assertEquals(Long.valueOf(10L), model.getPrevious().getDataRx());
        // Reads the table directly, so the check covers the column names the model writes, not
        // only what it reads back.
        Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery(
                "select BSSID, SSID, DATE_CONNECT from STATISTIC_SESSION where ID = 1", null);
        cursor.moveToFirst();
        assertEquals("aa:aa", cursor.getString(0));
        assertEquals("cafe", cursor.getString(1));
        assertEquals("2026.11.01 10:00:00", cursor.getString(2));
        cursor.close();
    }
}
