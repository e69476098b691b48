/*
 * Small helpers: the current time in whole seconds, truncated, and equality that treats two nulls
 * as equal.
 */
package io.wifimap.wifimap.utils;

public class CommonUtils {

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
