/*
 * Turns a distance in metres into a short label with units. usesImperialUnits picks miles and feet
 * or kilometres and metres. formatWithUnits then chooses whole large units, one decimal of the
 * large unit, or small units rounded to tens. Unit names come from the application's string
 * resources.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.Settings;

import java.util.Locale;

public class DistanceFormatter {

    public static String formatDistance(double distance) {
        double km = distance / 1e3;
        if (usesImperialUnits()) {
            double mi = km / 1.609344;
            // 3.2808399 feet per metre, and the cast truncates to whole feet.
            long feet = (long) (distance * 3.2808399);

            return formatWithUnits(mi, feet, 3f, .2f, 300, R.string.mi, R.string.ft);
        } else {
            return formatWithUnits(km, (long)distance, 5f, 1f, 50, R.string.km, R.string.m);
        }
    }

    private static String formatWithUnits(double xValue, long altValue, double xRoundThreshold, double xHideFloatThreshold, int altRoundThreshold, int xUnits, int altUnits){
        String result;
        // Metric examples: 7300 m is 7.3 km, at least 5, so it gives "7 km". 2300 m gives "2.3
        // km". 320 m is under 1 km, so it gives "320 m". 327 m is over 50, so it gives "330 m".
        if (xValue >= xRoundThreshold) {
            result = Math.round(xValue) + " " + getResourceString(xUnits);
        } else if (xValue >= xHideFloatThreshold) {
            float formattedDistance = (float) Math.round(xValue * 10) / 10;
            float roundedDistance = Math.round(xValue);
            // Drops a trailing ".0". Example: 2040 m is 2.04 km, which rounds to 2.0 and equals 2,
            // so it gives "2 km".
            if (Math.abs(formattedDistance - roundedDistance) < 0.0001) {
                result = (long)roundedDistance + " " + getResourceString(xUnits);
            } else {
                result = String.format(Locale.getDefault(), "%.1f", xValue) + " " + getResourceString(xUnits);
            }
        } else {
            long finalAltValue = altValue;
            if (altValue > altRoundThreshold) {
                // Above the threshold the small unit is rounded to the nearest ten.
                finalAltValue = Math.round(altValue / (double) 10) * 10;
            }
            result = finalAltValue + " " + getResourceString(altUnits);
        }
        return result;
    }

    private static String getResourceString(int resourceId) {
        return WiFiMapApplication.getInstance().getString(resourceId);
    }

    /**
     * A saved user country decides unless it is empty, LR or MM. In those cases the device locale
     * decides, and US, LR or MM mean imperial. Example: user country LR with locale DE gives
     * metric.
     */
    public static boolean usesImperialUnits() {
        String userCountry = Settings.getUserCountry().toUpperCase();
        String localeCountry = Locale.getDefault().getCountry().toUpperCase();

        if (userCountry == null || userCountry.isEmpty() || "LR".equals(userCountry) || "MM".equals(userCountry)) {
            return "US".equals(localeCountry) || "LR".equals(localeCountry) || "MM".equals(localeCountry);
        } else {
            return "US".equals(userCountry);
        }
    }
}
