/*
 * Drives UpdateReceiver.onReceive with the real application and checks what it leaves behind: the
 * update notification, the stored next-update time and the alarms AlarmManager holds. receive()
 * fires the receiver synchronously and then reads the trigger time of each alarm the shadow
 * AlarmManager has scheduled. localHour changes the JVM-wide default time zone so the local clock
 * shows a chosen hour, and restoreZone resets it after each test.
 */
package io.wifimap.wifimap.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.Settings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {
    /**
     * 24 × 3600 × 1000 = 86,400,000 ms; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Captured when the test instance is built, before any localHour call, so restoreZone can put
     * back the zone that localHour replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Puts the local time of day at the given hour by choosing the time zone. */
    private static void localHour(int hour) {
        // Example: at 09 UTC, localHour(13) gives an offset of +4 and the ID "GMT+4". At 20 UTC it
        // gives -7 and "GMT-7". %+d always writes the sign, so a zero offset yields "GMT+0".
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", hour - utcHour)));
    }

    /** Receives the alarm and gives the times the alarms are set for afterwards. */
    private List<Long> receive() {
        new UpdateReceiver().onReceive(app, new Intent(app, UpdateReceiver.class));
        List<Long> times = new ArrayList<>();
        // The shadow lists every alarm still scheduled, not only the alarms this call set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        return times;
    }

    @Test
    public void inTheMiddayWindowPostsTheUpdateNotificationAndRearms() throws Exception {
        // Waits for the start-up Tag Manager copy so it cannot overwrite the settings made below.
        Host.settle();
        localHour(13);
        Settings.setShowTutorial(true);
        Settings.setUpdateNotificationState(true);

        List<Long> alarms = receive();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(50004);
        assertEquals(Settings.getUpdateHotspotCount() + " new hotspots near you", shadowOf(notification).getContentTitle().toString());
        assertTrue(alarms.contains(Settings.getNextUpdateTime()));
        // The 1000 ms slack covers the time between the receiver reading the clock and this check.
        // With a minimum of 2 days, the stored time must be at least now + 172,800,000 − 1000.
        assertTrue(Settings.getNextUpdateTime() >= System.currentTimeMillis() + Settings.getNextUpdateTimeMin() * DAY - 1000);
    }

    @Test
    public void aPendingTimeWithinAWeekIsMovedToTheDayRange() throws Exception {
        // One hour ahead is inside a week, so the receiver is expected to push the time out to at
        // least the minimum number of days.
        Settings.setNextUpdateTime(System.currentTimeMillis() + 3600 * 1000L);

        receive();
        assertTrue(Settings.getNextUpdateTime() >= System.currentTimeMillis() + Settings.getNextUpdateTimeMin() * DAY - 1000);
    }
}
