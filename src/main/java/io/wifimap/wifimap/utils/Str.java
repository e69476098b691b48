package io.wifimap.wifimap.utils;

import java.util.Arrays;

/**
 * String helpers. An empty string is null or "".
 */
public class Str {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean notEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True when the text holds more than white space.
     */
    public static boolean hasText(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    public static String orDefault(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    public static String valueOrDefault(String value, String fallback, String defaultValue) {
        return orDefault(value, orDefault(fallback, defaultValue));
    }

    /**
     * The first value that is not empty, or null when there is none.
     */
    public static String firstNotEmpty(String... values) {
        for (String value : values) {
            if (isNotEmpty(value)) return value;
        }
        return null;
    }

    /**
     * Joins the items that are not null or empty, e.g. join("|", [3, 17]) is "3|17".
     */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            if (item == null || item.toString().length() == 0) continue;
            if (sb.length() > 0) sb.append(separator);
            sb.append(item);
        }
        return sb.toString();
    }

    public static String join(String separator, Object... items) {
        return join(separator, Arrays.asList(items));
    }

    /**
     * repeat("?", ",", 3) is "?,?,?".
     */
    public static String repeat(String value, String separator, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(separator);
            sb.append(value);
        }
        return sb.toString();
    }
}
