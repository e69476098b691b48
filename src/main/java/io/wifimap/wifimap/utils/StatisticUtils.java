/*
 * Helpers for usage statistics: month keys of the form yyyy.MM and parsing them back, readable
 * byte and duration strings, typed SharedPreferences writes, a running-service check, and reading
 * a number from the first line of a text file.
 */
package io.wifimap.wifimap.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatisticUtils {

    public static String getCurrentMonthString() {
        // Uses the default locale and time zone: a four-digit year, a dot and a two-digit month,
        // the same pattern parseMonth reads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        return sdf.format(new Date());
    }

    public static String formatBytes(long bytes) {
        if (bytes <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The base-1024 logarithm, truncated, picks the unit. For example, 1536 gives 1.06, then
        // 1, then 1536 / 1024 = 1.5, shown as "1.5 kB".
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    public static String formatDuration(Long duration) {
        // The two integer divisions together divide by 25,600,000, and the result is split as
        // seconds. For example, 2,764,800,000,000 becomes 864,000, then 108,000, which is 1 day
        // and gives "1 days".
        duration = duration / 3200000L;
        duration = duration / 8;
        Long days = (Long) duration / 86400L;
        Long hours = (Long) (duration % 86400) / 3600;
        Long minutes = (Long) (duration % 3600) / 60;
        // Only the largest nonzero unit is returned; anything under a minute gives "0".
        if (days > 0) {
            return days + " days";
        } else if (hours > 0) {
            return hours + " hours";
        } else if (minutes > 0) {
            return minutes + " minutes";
        } else {
            return "0";
        }
    }

    public static Date parseMonth(String month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        Date parsed = null;
        try {
            // A successful parse gives the first day of the month at local midnight; a failure is
            // printed and null is returned.
            parsed = sdf.parse(month);

        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return parsed;
    }

    public static void putPreference(final String key, final Object value, SharedPreferences sp) {
        final SharedPreferences.Editor edit = sp.edit();
        // Only Long, String and Boolean are written; any other type commits with nothing changed,
        // and a null value throws at getClass.
        if (value.getClass().equals(Long.class)) {
            edit.putLong(key, (Long) value);
        } else if (value.getClass().equals(String.class)) {
            edit.putString(key, (String) value);
        } else if (value.getClass().equals(Boolean.class)) {
            edit.putBoolean(key, (Boolean) value);
        }

        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public static boolean isServiceRunning(Class<?> serviceClass, Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Unlike the try-guarded service check elsewhere, exceptions from ActivityManager reach
        // the caller here.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static long readLongFromFile(String filePath) {
        File file = new File(filePath);
        long result = 0;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            String line = br.readLine();
            // Only the first line is parsed, without trimming. A missing file, an empty file (null
            // line) or non-numeric text is caught and yields 0, so 0 also means failure.
            result = Long.parseLong(line);
        } catch (Exception ex) {
            ex.printStackTrace();
            result = 0;
        } finally {
            // The reader is closed in finally whether or not the parse succeeded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }


}
