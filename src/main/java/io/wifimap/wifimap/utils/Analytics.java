package io.wifimap.wifimap.utils;

import android.util.Log;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.AuthUser;

/**
 * The app's usage events. No analytics service is linked into this build, so each event is written to the log
 * (tag "Analytics") with the signed-in user's id.
 */
public class Analytics {

    private static final String TAG = "Analytics";
    private static volatile long userId;

    public static void init() {
        syncUserId();
    }

    /** Takes the id of the signed-in user (0 when anonymous) for the events that follow. */
    public static void syncUserId() {
        AuthUser user = WiFiMapApplication.getInstance().getAuthUser();
        userId = user != null && !user.isAnonymous() ? user.getId() : 0;
    }

    public static void trackEvent(String category, String action, String label) {
        log(category + " / " + action + " / " + label);
    }

    public static void trackEventParams(String event, String... params) {
        log(params.length == 0 ? event : event + " " + Str.join(", ", params));
    }

    public static void recordCustomParam(String prefix, String event, String param, String value) {
        log(prefix + " " + event + ": " + param + " = " + value);
    }

    public static void trackSocialComplete(String network) {
        log("Social login complete: " + network);
    }

    public static void trackSocialFail(String network) {
        log("Social login failed: " + network);
    }

    public static void logFirebaseParam(String param, String value) {
        log(param + " = " + value);
    }

    private static void log(String event) {
        Log.i(TAG, "user " + userId + ": " + event);
    }
}
