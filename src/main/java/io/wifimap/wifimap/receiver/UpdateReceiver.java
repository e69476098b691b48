/*
 * Schedules itself with AlarmManager to fire again at a stored next-update time, and may show an
 * update notification. If the stored time is still ahead and within the maximum number of days,
 * the time is re-drawn only when it falls within the next seven days. Otherwise a delay is chosen
 * from the current hour so the next run lands between 11:00 and 16:00. Runs inside that window
 * draw a random delay of min to max days and may post the notification. Every path ends by
 * re-arming the same alarm for Settings.getNextUpdateTime().
 */
package io.wifimap.wifimap.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.NotificationHelper;

import java.util.Calendar;
import java.util.Random;

public class UpdateReceiver extends BroadcastReceiver {
    /**
     * 86,400,000 ms.
     */
    private static final Long DAY_MILLIS = 24 * 3600 * 1000L;
    private static final Long HOUR_MILLIS = 3600 * 1000L;

    public UpdateReceiver() {
    }

    /**
     * Returns a uniform value in [0, bound); bound must be positive, and 0 throws
     * ArithmeticException from the modulo.
     */
    long randomBelow(Random r, long bound) {
        long rand;
        long bits;
        do {
            // Shifting left then unsigned right clears the sign bit, giving a non-negative 63-bit
            // value.
            bits = r.nextLong() << 1 >>> 1;
            rand = bits % bound;
        } while (bits - rand + (bound - 1) < 0);
        return rand;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Random random = new Random();
        Long y = 0L;

        Intent downloader = new Intent(context, UpdateReceiver.class);
        intent.setAction("UPDATE_RECEIVER");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 222 and an intent aimed at this receiver make each run's alarm replace the
        // previous one rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(context, 222, downloader, PendingIntent.FLAG_IMMUTABLE);

        if ((Settings.getNextUpdateTime() >= System.currentTimeMillis()) &&
                (Settings.getNextUpdateTime() <= System.currentTimeMillis() + Settings.getNextUpdateTimeMax() * (DAY_MILLIS))) {
            if (Settings.getNextUpdateTime() < System.currentTimeMillis() + (DAY_MILLIS) * 7) {
                // Example: min 3 and max 5 days give bound 172,800,000 ms, so the delay is at
                // least 3 days and less than 5.
                Long countDay = (randomBelow(random, ((Settings.getNextUpdateTimeMax() * (DAY_MILLIS)) - (Settings.getNextUpdateTimeMin() * (DAY_MILLIS))))) + (Settings.getNextUpdateTimeMin() * (DAY_MILLIS));
                Settings.setNextUpdateTime(System.currentTimeMillis() + countDay);
            }
        } else {
            Calendar calendar = Calendar.getInstance();
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            // The fixed delays all aim at the 11–16 window: 02:00 plus 11 h is 13:00, 06:00 plus 7
            // h is 13:00, 09:00 plus 3 h is 12:00, 18:00 plus 19 h is 13:00, and 22:00 plus 15 h
            // is 13:00.
            if (currentHour >= 0 && currentHour < 4) {
                y = 11 * HOUR_MILLIS;
            } else if (currentHour >= 4 && currentHour < 8) {
                y = 7 * HOUR_MILLIS;
            } else if (currentHour >= 8 && currentHour < 11) {
                y = 3 * HOUR_MILLIS;
            } else if (currentHour >= 11 && currentHour < 16) {
                Long countDay = (randomBelow(random, (Settings.getNextUpdateTimeMax() * (DAY_MILLIS)) - (Settings.getNextUpdateTimeMin() * (DAY_MILLIS)))) + (Settings.getNextUpdateTimeMin() * (DAY_MILLIS));
                y = countDay;

                //update notification
                if (Settings.isShowTutorial() && Settings.isUpdateNotificationState()) {
                    // Count lies in [min, min + max); if it is not positive, the previously stored
                    // count is used instead.
                    Integer countHotspot = (int) (randomBelow(random, Settings.getUpdateCountMax()) + Settings.getUpdateCountMin());
                    if (countHotspot != null && countHotspot > 0) {
                        Settings.setUpdateHotspotCount(countHotspot);
                    }
                    // The placeholder COUNT_UPDATE in the stored title and subtitle is replaced by
                    // the stored hotspot count.
                    NotificationHelper.showUpdateNotification(
                            Settings.getPreference(StringConstants.updateNotificationTitle).replace("COUNT_UPDATE", "" + Settings.getUpdateHotspotCount()),
                            Settings.getPreference(StringConstants.updateNotificationSubtitle).replace("COUNT_UPDATE", "" + Settings.getUpdateHotspotCount()),
                            Settings.getPreference(StringConstants.dialogWhatNewUrl),
                            Settings.getPreference(StringConstants.dialogWhatNewVersion));
                    Settings.setNeedUpdate(true);
                }
            } else if (currentHour >= 16 && currentHour < 20) {
                y = 19 * HOUR_MILLIS;
            } else if (currentHour >= 20 && currentHour < 24) {
                y = 15 * HOUR_MILLIS;
            }
            Settings.setNextUpdateTime(System.currentTimeMillis() + y);
        }

        // RTC alarms do not wake the device, so a time passed while asleep fires when it next
        // wakes.
        alarmManager.set(AlarmManager.RTC, Settings.getNextUpdateTime(), pi);
    }
}
