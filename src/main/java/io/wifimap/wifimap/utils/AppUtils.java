package io.wifimap.wifimap.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * True when the app with the package name pkg is installed on the device.
     */
    public static boolean isAppInstalled(String pkg, Context context) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
