/*
 * Opens the SDK's preferences under one fixed name in private mode, so callers in the same app
 * share one file.
 */
package com.raltatia.datacollection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class Utils {

    public static final String SHARED_PREFS_NAME = "raltatia_datacollection";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
