/*
 * Decides whether a standard upload is due. isSendDue reads the last STANDARD attempt and success
 * times from SendingDatabase, reading the attempt time at most once an hour, and falls back to the
 * app's first install time. It passes the result to checkConditions with a 12h minimum and a 72h
 * maximum. checkConditions trims the shared static conditions list as time passes, adjusts it to
 * the user's sending preference, and requires every remaining event to be eligible in
 * ScheduleManager. Changes to that list persist across calls, and a positive decision blocks
 * further ones for 10 seconds.
 */
package com.raltatia.datacollection.sending;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.Utils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class SendingConfig {

    public enum SendingPreference {
        WIFI_ONLY, ALWAYS_ALLOW_3G, WIFI_PRIORITIZED
    }
    /**
     * checkConditions removes entries from the end, so POWER_CONNECTED is dropped before
     * WIFI_CONNECTED. Removed entries come back only through the WIFI_ONLY re-add of
     * WIFI_CONNECTED.
     */
    public static final List<ScheduleManager.Event> conditions = new ArrayList<>();
    static {
        conditions.add(ScheduleManager.Event.WIFI_CONNECTED);
        conditions.add(ScheduleManager.Event.POWER_CONNECTED);
    }
    static final String TAG = SendingConfig.class.getSimpleName();

    /**
     * 0 means unknown; isSendDue then reloads the value from the database.
     */
    private static long lastSendTime = 0;
    private static long lastCheckTime;

    /**
     * While lastSendTime equals now, checkConditions sees the 12h minimum unmet, so isSendDue
     * returns false for the next 10 s; after that the value is reset to 0 and reloaded. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    private static void setTemporarySendTime() {
        XLog.debug(TAG, "temporarilySetSendTime()");
        lastSendTime = System.currentTimeMillis();
        // Keep the lastSendTime for only 10s.
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                lastSendTime = 0;
            }
        };
        handler.postDelayed(r, 10000);
    }

    public static boolean checkConditions(long lastSendTime, long minTime, long maxTime) {
        long minConditions;
        long optimalMaxTime;
        long extraTime;
        long conditionTime;
        long currentTime = System.currentTimeMillis();

        // Exactly at either boundary neither branch fires, and the conditions decide.
        if (lastSendTime + minTime > currentTime) {
            XLog.debug(TAG,"Insufficient time passed");
            return false;
        } else if (lastSendTime + maxTime < currentTime) {
            XLog.debug(TAG,"Exceeded max time");
            return true;
        }
        // With isSendDue's 12h and 72h: extraTime is 60h and conditionTime 30h with two
        // conditions. The first drop threshold is lastSendTime + 42h and the second is the 72h
        // cap.
        optimalMaxTime = (long) (lastSendTime + minTime);
        minConditions = 0;
        extraTime = maxTime - minTime;
        //We have to allow time for conditions, spread out among the conditions
        if (conditions.size() > 0) {
            conditionTime = extraTime / conditions.size();
        } else {
            conditionTime = 0;
        }

        // optimalMaxTime grows by conditionTime on every test, so each further removal needs one
        // more share of the extra time. At 50h after lastSendTime with the 12h/72h limits,
        // POWER_CONNECTED is removed (50 > 42) and WIFI_CONNECTED stays (50 < 72).
        while (conditions.size() > minConditions && currentTime > (optimalMaxTime += conditionTime)) {
            XLog.debug(TAG, "Removing condition " , + conditions.size());
            conditions.remove(conditions.size() - 1);
        }

        // WIFI_ONLY puts WIFI_CONNECTED back even after time has removed it; ALWAYS_ALLOW_3G drops
        // it; WIFI_PRIORITIZED leaves the list as time left it.
        if (UserConfig.getPreference() == SendingPreference.WIFI_ONLY && ! conditions.contains(ScheduleManager.Event.WIFI_CONNECTED)) {
            conditions.add(ScheduleManager.Event.WIFI_CONNECTED);
        } else if (UserConfig.getPreference() == SendingPreference.ALWAYS_ALLOW_3G && conditions.contains(ScheduleManager.Event.WIFI_CONNECTED)){
            conditions.remove(ScheduleManager.Event.WIFI_CONNECTED);
        }

        // Every remaining event must be eligible; an empty list means the send is due.
        for (ScheduleManager.Event condition : conditions) {
            if (!ScheduleManager.isEventNameEligible(condition.name())) {
                XLog.debug(TAG,"Failed to run because ", condition, " does not pertain. Not checking further conditions.");
                return false;
            } else {
                XLog.debug(TAG,condition, " pertains.");
            }
        }
        XLog.debug(TAG,"No conditions");
        return true;
    }

    public static boolean isReportClass(MeasurementManager.MeasurementClass measurementClass) {
        return measurementClass  == MeasurementManager.MeasurementClass.CORE_X_SPEED ||
                measurementClass == MeasurementManager.MeasurementClass.CORE_X_REPORT;
    }

    public static String getUploadUrl(MeasurementManager.MeasurementClass measurementClass) {
        // Classes without an endpoint name get an empty one, so the URL ends at the version path.
        return Config.onServer("https://data-api-prod.example/android/v3/" + getEndpointName(measurementClass));
    }

    static String getEndpointName(MeasurementManager.MeasurementClass measurementClass) {
        String cls;
        switch (measurementClass) {
            case DAILY:
                cls = "daily";
                break;
            case CORE:
                cls = "core";
                break;
            case CORE_SESSION:
                cls = "session";
                break;
            case CORE_X_REPORT:
                cls = "report";
                break;
            case CORE_X_WIFISCAN:
                cls = "wifiscan";
                break;
            case CORE_X_SPEED:
                cls = "speed";
                break;
            default:
                cls = "";
        }
        return cls;
    }

    /**
     * Read from the last attempt time of any outcome, and read again once that hour has passed.
     * Within one hour (3600000 ms) of it, no send is due.
     */
    public static boolean isSendDue() {
        // lastCheckTime stays 0 until a query returns an attempt time, so until then every call
        // queries the database.
        if (lastCheckTime == 0 || System.currentTimeMillis() >= lastCheckTime + 3600000) {
            lastCheckTime = SendingDatabase.getInstance().getLastAttemptTime(SendSingleDb.SendSchedule.STANDARD);
        }
        if (System.currentTimeMillis() < lastCheckTime + 3600000) {
            return false;
        }

        // lastSendTime is 0 at start and again 10 s after a positive decision, which is when the
        // database is queried.
        if (lastSendTime == 0) {
            lastSendTime = SendingDatabase.getInstance().getLastSuccessTime(SendSingleDb.SendSchedule.STANDARD);
            XLog.debug(TAG, "lastSendTime retrieved ", lastSendTime);
            XLog.debug(TAG, "standard lastSendTime from DB ", lastSendTime);
        } else {
            XLog.debug(TAG, "standard lastSendTime already known ", lastSendTime);
        }

        //If we still have no sending success record, fall back to the first install time
        if (lastSendTime == 0) {
            Context context = RaltaTiaNdcSdk.appContext;
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                lastSendTime = packageInfo.firstInstallTime;
                XLog.debug(TAG, "reset lastSendTime to " + lastSendTime);
            } catch (PackageManager.NameNotFoundException e) {
                XLog.warn(TAG, "Package name not found - don't worry if this is first use.", e);
            }
        } else if (lastSendTime > System.currentTimeMillis()) {
            //the last success lies in the future, so move its stored time to now
            SendingDatabase.getInstance().touchLastSendTime(SendSingleDb.SendSchedule.STANDARD);
            lastSendTime = System.currentTimeMillis();
        }

        boolean send = checkConditions(lastSendTime, 43200000, 259200000);
        if (send) {
            SendingConfig.setTemporarySendTime();
        }
        return send;
    }

    public static class UserConfig {

        private static SendingPreference preference;

        /**
         * Loaded from shared preferences once and cached for the process. WIFI_PRIORITIZED is the
         * default, and a stored name that is not a SendingPreference makes valueOf throw
         * IllegalArgumentException.
         */
        public static SendingPreference getPreference() {
            if (preference == null) {
                Context context = RaltaTiaNdcSdk.appContext;
                SharedPreferences sharedPrefs = context.getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
                preference = SendingPreference.valueOf(
                        sharedPrefs.getString("sendingPreference", SendingPreference.WIFI_PRIORITIZED.name()));
            }
            return preference;
        }
    }
}
