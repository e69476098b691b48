package io.wifimap.wifimap.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.receiver.UpdateReceiver;
import io.wifimap.wifimap.service.location.LocationPoller;
import io.wifimap.wifimap.settings.Settings;

/**
 * Arms the app's two alarms: the update reminder (UpdateReceiver, which then re-arms itself) and the periodic
 * location poll (LocationPoller).
 */
public class AlarmUtils {

    /** UpdateReceiver arms its next run with this request code, so both set the same alarm. */
    private static final int UPDATE_REMINDER_REQUEST = 222;
    private static final int LOCATION_POLLING_REQUEST = 223;

    /** Arms UpdateReceiver for the stored next update time, or now when that time has passed. */
    public static void scheduleUpdateReminder(Context context) {
        PendingIntent pi = PendingIntent.getBroadcast(context, UPDATE_REMINDER_REQUEST,
                new Intent(context, UpdateReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long at = Math.max(Settings.getNextUpdateTime(), System.currentTimeMillis());
        getAlarmManager(context).set(AlarmManager.RTC, at, pi);
    }

    /** Broadcasts to LocationPoller every fifteen minutes (inexact, not waking the device). */
    public static void startLocationPolling(Context context) {
        PendingIntent pi = PendingIntent.getBroadcast(context, LOCATION_POLLING_REQUEST,
                new Intent(context, LocationPoller.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        getAlarmManager(context).setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pi);
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
