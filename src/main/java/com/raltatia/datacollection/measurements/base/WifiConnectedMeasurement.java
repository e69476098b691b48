/*
 * Records the type of the active network when start runs. It reads the active NetworkInfo from
 * ConnectivityManager and passes its type, or -1 when there is none, to a fresh
 * WifiConnectedMeasurementResult, which works out whether that type is wifi. On API 23 and later,
 * without the network-state permission, the result keeps its defaults.
 */
package com.raltatia.datacollection.measurements.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

/**
 * Measures the type of the active network connection.
 */
public class WifiConnectedMeasurement implements SingleMeasurement {
    private static final String TAG = WifiConnectedMeasurement.class.getSimpleName();

    private WifiConnectedMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction subscription) {
        result = new WifiConnectedMeasurementResult();
        // Context.checkSelfPermission exists only from API 23, so the version test must come
        // first. On API 22 and below the permission is granted at install.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
                || RaltaTiaNdcSdk.appContext.checkSelfPermission(
                            Manifest.permission.ACCESS_NETWORK_STATE)
                                == PackageManager.PERMISSION_GRANTED) {
            Context appContext = RaltaTiaNdcSdk.appContext;
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) appContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                result.setConnectionType(activeNetInfo.getType());
            } else {
                // -1 marks that there is no active network. The result then reports wifi as
                // disconnected rather than unknown.
                result.setConnectionType(-1);
            }
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.WIFI_CONNECTED;
    }

    @Override
    public int getType() {
        return 0;
    }
}
