/*
 * The varargs methods build their text with join, which appends each part's string form with
 * nothing between, so log(TAG, "rows=", 3) writes "rows=3". A null part prints as "null", and a
 * null array gives an empty message. The warn and error overloads take a ready-made String
 * instead, and logException puts the joined parts beside the throwable's stack trace.
 */
package com.raltatia.datacollection.utils;

import android.util.Log;

/**
 * The SDK's log: every message goes to android.util.Log under the caller's tag. Message parts are
 * joined without separators.
 */
public class XLog {

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) sb.append(part);
        }
        return sb.toString();
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /**
     * String.valueOf makes the message the throwable's toString, which shows its class and message
     * ahead of the stack trace.
     */
    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logException(String tag, Throwable throwable, Object... parts) {
        Log.e(tag, join(parts), throwable);
    }
}
