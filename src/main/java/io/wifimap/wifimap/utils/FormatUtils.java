/*
 * Shortens counts for display. Counts under 10000 show as plain digits, thousands as "k" and
 * millions as "m", each with one decimal that is dropped when it is zero. Counts above 999,999,999
 * show as "1B".
 */
package io.wifimap.wifimap.utils;

import java.util.Locale;

public class FormatUtils {
    
    public static String formatCount(int count) {
        // Negative counts also take this branch and are shown as plain digits.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count > 999999999) {
            return "1B";
        } else if (count > 999999) {
            // Examples: 1,250,000 gives "1.3m" and 2,000,000 gives "2.0", parsed as 2, so "2m". In
            // the thousands branch 12,345 gives "12.3k", and 999,999 rounds up to "1000k".
            String millions = String.format(Locale.US, "%.1f", (float) count / 1000000);
            Float m = Float.parseFloat(millions);
            if (m % 1 > 0) {
                return millions + "m";
            } else {
                return String.valueOf(m.intValue()) + "m";
            }
        } else if (count > 9999) {
            String thousands = String.format(Locale.US, "%.1f", (float) count / 1000);
            Float k = Float.parseFloat(thousands);
            if (k % 1 > 0) {
                return thousands + "k";
            } else {
                return String.valueOf(k.intValue()) + "k";
            }
        }
        return "";
    }
}
