/*
 * Converts a Date to and from text in one fixed UTC pattern with milliseconds and a numeric zone
 * offset, which CameraIntentHelper uses to keep the capture start time in a Bundle. formatDate
 * returns null for null, and parseDate returns null for null or unparseable text.
 */
package io.wifimap.wifimap.camera;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateParser {

    public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static String formatDate(final Date date) {
        if (date == null)
            return null;

        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        format.setTimeZone(UTC);
        return format.format(date);
    }

    public static Date parseDate(final String date) {
        Date result = null;

        try {
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
            format.setTimeZone(UTC);
            result = format.parse(date);

        } catch (final ParseException e) {
        } catch (final NullPointerException e) {
        }

        return result;
    }

}
