package com.raltatia.datacollection.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.raltatia.datacollection.RaltaTiaNdcSdk;

/**
 * Permission checks against the host app's granted permissions. Cell info and Wi-Fi scan results
 * are only given to a holder of a location permission.
 */
public class PermissionUtils {

    public static boolean hasLocationPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(RaltaTiaNdcSdk.appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
