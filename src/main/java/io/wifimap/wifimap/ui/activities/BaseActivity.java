package io.wifimap.wifimap.ui.activities;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.events.InterstitialAdEvent;

/**
 * Base of the app's screens: a support FragmentActivity with the permission requests, bar colours and Wi-Fi access
 * its screens and fragments share.
 */
public class BaseActivity extends FragmentActivity {

    public static final int REQUEST_PERMISSIONS_WRITE = 101;
    public static final int REQUEST_PERMISSIONS_PHONE = 102;
    public static final int REQUEST_PERMISSIONS_LOCATION = 103;

    private boolean paused = true;

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    public boolean isPaused() {
        return paused;
    }

    public WifiManager getWiFiManager() {
        return (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    /** Colours the screen's action bar, when it has one. */
    public void setToolBarColor(int color) {
        if (getActionBar() != null) {
            getActionBar().setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    public void loadPermissionsWrite() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS_WRITE);
    }

    public void loadPermissionsPhone() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSIONS_PHONE);
    }

    public void loadPermissionsLocation() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_LOCATION);
    }

    /** Asks for an interstitial ad; the ad part of the app answers InterstitialAdEvent. */
    public void showAdInterstitial() {
        EventBus.getDefault().post(new InterstitialAdEvent());
    }
}
