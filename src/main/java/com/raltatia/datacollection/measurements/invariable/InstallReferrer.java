/*
 * Saves an install referrer string in shared preferences, once whole under "install_referrer_full"
 * and once split into key/value pairs stored under ReferrerData constant names. handleReferrer
 * ignores null; otherwise it saves the full string and then parses it. Parsing splits on '&', cuts
 * each pair at its first '=', and upper-cases the key with Locale.ROOT to match a constant.
 * getReferrerValue reads one stored value back, or "" when none was saved.
 */
package com.raltatia.datacollection.measurements.invariable;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.Utils;
import com.raltatia.datacollection.utils.XLog;

public class InstallReferrer {
    private static final String TAG = InstallReferrer.class.getSimpleName();

    /**
     * Takes in a ReferrerData key, returns the stored data if present.
     */
    public static String getReferrerValue(InstallReferrer.ReferrerData referrerData) {
        // getName returns the constant's name, the same key storeParameter writes under.
        return Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext)
            .getString(referrerData.getName().toString(), "");
    }

    public static void handleReferrer(String referrerString) {
        if (referrerString != null) {
            saveFullReferrer(referrerString);
            ParseReferrerData.parse(referrerString);
        }
    }

    private static class ParseReferrerData {
        static void parse(String referrerString) {
            // For "utm_source=a&utm_medium=b" this yields two pairs, stored as UTM_SOURCE to "a"
            // and UTM_MEDIUM to "b".
            String[] splitIntoPairs = referrerString.split("&");

            for (String keyValPairString : splitIntoPairs) {
                storeParameter(keyValPairString);
            }

        }

        private static int findSeparator(String keyValueString) {
            return keyValueString.indexOf("=");
        }

        private static InstallReferrer.ReferrerData parseKey(
            String referrerString
        ) {
            // A pair without '=' makes indexOf return -1, and substring then throws;
            // storeParameter catches this, so only that pair is skipped.
            String key = referrerString.substring(0, findSeparator(referrerString));
            // valueOf throws IllegalArgumentException for a key with no matching constant, such as
            // "ref"; that is caught too, and other pairs are still stored.
            return InstallReferrer.ReferrerData.valueOf(key.toUpperCase(java.util.Locale.ROOT));
        }

        private static void storeParameter(String referrerString) {
            try {
                InstallReferrer.ReferrerData referrerData = parseKey(referrerString);
                int separatorPosition = findSeparator(referrerString);

                // The value is everything after the first '=', stored as is, so "utm_term=x=y"
                // stores "x=y".
                String value = referrerString.substring(separatorPosition + 1);

                Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).edit()
                    .putString(referrerData.getName().toString(), value)
                    .apply();
            } catch (Exception e) {
                // Each pair fails on its own; earlier or later valid pairs are still written.
                XLog.error(TAG, "Referrer string may have been missing components or otherwise malformed", e);
            }
        }
    }

    private static void saveFullReferrer(String referrerString) {
        Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext).edit()
            .putString("install_referrer_full", referrerString)
            .apply();
    }

    /**
     * key1=value1&key2=value2
     */
    public enum ReferrerData implements DbField {
        /**
         * Every constant shares the same int, which getVersion returns; the names double as
         * preference keys.
         */
        UTM_SOURCE(3019000, String.class),
        UTM_MEDIUM(3019000, String.class),
        UTM_TERM(3019000, String.class),
        UTM_CONTENT(3019000, String.class),
        UTM_CAMPAIGN(3019000, String.class);

        int code;
        Class valueType;

        ReferrerData(int code, Class valueType) {
            this.code = code;
            this.valueType = valueType;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return code;
        }
    }
}
