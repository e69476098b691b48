package com.raltatia.datacollection.sending;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.utils.XLog;

import java.util.Random;
import java.util.TimeZone;

public class DailySendingConfig extends SendingConfig {
    static final String TAG2 = DailySendingConfig.class.getSimpleName();
    private static long lastDailySendTime = 0;
    private static long storedSendTime = 0;
    private static long delayMillis = 3600000;

    /**
     * Returns true when the daily send should run now. Within an hour of the last attempt it is
     * always false.
     */
    public static boolean isDailySendDue() {
        boolean res;
        // 0 means "not loaded yet", so a stored 0 is read again on every call; a cached value is
        // read again once it no longer blocks.
        if (storedSendTime == 0 || System.currentTimeMillis() >= storedSendTime + delayMillis) {
            storedSendTime = SendingDatabase.getInstance().getLastAttemptTime(SendSingleDb.SendSchedule.DAILY);
        }
        if (System.currentTimeMillis() < storedSendTime + delayMillis) {
            res = false;
        } else {
            if (lastDailySendTime == 0) {
                lastDailySendTime = SendingDatabase.getInstance().getLastSuccessTime(SendSingleDb.SendSchedule.DAILY);
                XLog.log(TAG2, "lastDailySendTime from DB: ", lastDailySendTime);
            } else {
                XLog.log(TAG2, "lastDailySendTime already known: ", lastDailySendTime);
            }
            // With no recorded success, the package's first install time counts as the last send.
            // If that lookup fails the value stays 0.
            if (lastDailySendTime == 0) {
                try {
                    lastDailySendTime = RaltaTiaNdcSdk.appContext.getPackageManager().getPackageInfo(RaltaTiaNdcSdk.appContext.getPackageName(), 0).firstInstallTime;
                    XLog.log(TAG2, "reset lastDailySendTime to ", lastDailySendTime);
                } catch (PackageManager.NameNotFoundException e) {
                    XLog.logException(TAG2, e);
                } catch (Exception e) {
                    XLog.logException(TAG2, e);
                }
            } else if (lastDailySendTime > System.currentTimeMillis()) {
                XLog.log(TAG2, "lastDailySendTime > System.currentTimeMillis()");
                SendingDatabase.getInstance().touchLastSendTime(SendSingleDb.SendSchedule.DAILY);
                lastDailySendTime = System.currentTimeMillis();
            }
            long lastDayStart = getTimeZoneOffset();
            // The window opens at the first day start after the last send.
            long minTime = getNextDayStart(lastDailySendTime, lastDayStart) - lastDailySendTime;
            // It closes eight hours before the day start after that, i.e. 16 h after the next day
            // start (86400000 − 28800000 = 57600000).
            long maxTime = (getNextDayStart(lastDailySendTime, lastDayStart) + 86400000) - 28800000 - lastDailySendTime;
            res = checkConditions(lastDailySendTime, minTime, maxTime);
            if (res) {
                setTemporarySendTime();
            }
        }
        return res;
    }

    /**
     * Marks a send as just done, so calls in the next ten seconds return false. Resetting to 0
     * afterwards makes the next call reload from the database. new Handler() needs a Looper on the
     * calling thread.
     */
    private static void setTemporarySendTime() {
        XLog.log(TAG2, "temporarilySetSendTime()");
        lastDailySendTime = System.currentTimeMillis();
        // forget the temporary value again after ten seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lastDailySendTime = 0;
            }
        }, 10000);
    }

    /**
     * The result is wrapped into 0..24 h. Example: 2 h before the day start with a random −10 min
     * gives 2 h − 1 h − 10 min = 50 min.
     */
    public static long getMillisUntilNextSend(long now) {
        // one hour before the next day start, randomised by half an hour either way
        long msToMidday = ((getNextDayStart(now, getTimeZoneOffset()) - now) - 3600000) + (new Random().nextInt(3600000) - 1800000);
        if (msToMidday < 0) {
            msToMidday += 86400000;
        }
        return msToMidday > 86400000 ? msToMidday - 86400000 : msToMidday;
    }

    protected static long getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /**
     * Rounds up to a UTC day boundary, then shifts by the offset, adding a day if that lands
     * before time, or removing one if a day earlier is still not before time. Example: offset
     * +1 h and time 10:00 UTC gives 00:00 next day − 1 h = 23:00 UTC.
     */
    public static long getNextDayStart(long time, long offsetMillis) {
        long nextDay = (((long) Math.ceil(((double) time) / 8.64E7d)) * 86400000) - offsetMillis;
        if (nextDay < time) {
            nextDay += 86400000;
        } else if (nextDay - 86400000 >= time) {
            nextDay -= 86400000;
        }
        return nextDay;
    }
}
