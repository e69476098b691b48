/*
 * Helpers around the data-collection SDK. They start it from the application context, tell whether
 * collection is switched on, and tell whether the current process is the app's background process
 * by its name.
 */
package io.wifimap.wifimap.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.raltatia.datacollection.CollectionRoutines;
import com.raltatia.datacollection.CollectionRoutinesService;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.invariable.Installation;

import io.wifimap.wifimap.WiFiMapApplication;

public class RaltaTiaUtils {
    public static boolean isInBackgroundProcess() {
        // Finds this process's pid in the running-process list. A name containing "background"
        // gives true; a pid match with any other name stops the loop and gives false.
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) WiFiMapApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {

            if (process.pid == pid) {
                if(process.processName != null && process.processName.contains("background")) {
                    return true;
                }
                break;
            }
        }
        return false;
    }



    public static void start() {
        try {
            // The SDK is initialized before collection is requested; any exception is printed and
            // swallowed, so the caller carries on.
            RaltaTiaNdcSdk.initialize(WiFiMapApplication.getInstance());
            CollectionRoutines.requestStandardDataCollection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True while the SDK's stored collection speed is not NONE.
     */
    public static boolean isEnabled() {
        return Installation.getCollectionSpeed() != CollectionRoutinesService.CollectionSpeed.NONE.value;
    }
}
