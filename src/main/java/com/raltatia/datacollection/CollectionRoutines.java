/*
 * Static entry point that sends data-collection commands to CollectionRoutinesService by starting
 * it with a method enum as an extra, and reads the auto-export flag from shared preferences with
 * an in-memory cache.
 */
package com.raltatia.datacollection;

import android.content.Intent;
import android.content.SharedPreferences;

import com.raltatia.datacollection.utils.Utils;

public class CollectionRoutines {

    /**
     * Null means not yet read; after the first isAutoExportEnabled call the stored Boolean is
     * returned without reading preferences again.
     */
    private static Boolean autoExportCache = null;
    /**
     * Built once at class load from RaltaTiaNdcSdk.appContext, so that context must already be
     * set. Every send reuses this Intent and overwrites its method extra.
     */
    private static final Intent serviceIntent = new Intent(RaltaTiaNdcSdk.appContext, CollectionRoutinesService.class);

    private static void sendRoutineMethod(CollectionRoutinesService.CollectionRoutineMethod method) {
        // The extra key must match the one onStartCommand reads.
        serviceIntent.putExtra("collection_routine_method", method);
        RaltaTiaNdcSdk.appContext.startService(serviceIntent);
    }

    public static boolean isAutoExportEnabled() {
        if (autoExportCache == null) {
            // Mode 0 is private mode; a missing "autoExport" entry reads as false.
            SharedPreferences sharedPref = RaltaTiaNdcSdk.appContext.getSharedPreferences(Utils.SHARED_PREFS_NAME, 0);
            autoExportCache = sharedPref.getBoolean("autoExport", false);
        }
        return autoExportCache;
    }

    public static void clearAutoExportCache() {
    }

    public static void requestStandardDataCollection() {
        sendRoutineMethod(CollectionRoutinesService.CollectionRoutineMethod.START_STANDARD_DATA_COLLECTION);
    }

    public static void requestTurnOffDataCollection() {
        sendRoutineMethod(CollectionRoutinesService.CollectionRoutineMethod.TURN_OFF_DATA_COLLECTION);
    }

    public static void releaseRoutineState() {
    }

    public static void resetRoutineState() {
    }
}
