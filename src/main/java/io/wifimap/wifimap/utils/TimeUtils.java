package io.wifimap.wifimap.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * The clock time ("HH:mm") at a place offsetSeconds away from UTC, at the server time
     * serverTime (epoch milliseconds). Example: 0 and 19800 give "05:30".
     */
    public static String formatTime(Long serverTime, double offsetSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(serverTime + (long) (offsetSeconds * 1000)));
    }
}
