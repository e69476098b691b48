/*
 * Checks whether a service class appears among the services ActivityManager reports as running,
 * comparing fully qualified class names. Any exception is logged through ErrorReporter and
 * answered with false.
 */
package io.wifimap.wifimap.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
    public static boolean isServiceRunning(Class<?> serviceClass, Context ctx) {
        try {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE as the limit asks for the whole list of running services.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
            return false;
        }
    }
}
