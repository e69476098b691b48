/*
 * Runs fused location tracking inside a started Android service; onBind returns null, so it cannot
 * be bound. onCreate builds a Google API client only when location permission is available and
 * connects it. onConnected pushes a fresh fix through locationListener, then subscribes to updates
 * with locationRequest. Every fix goes through that listener, which stores it in lastLocation,
 * posts UserLocationUpdated on EventBus, saves position, altitude and accuracy to Settings, and
 * wakes threads waiting on locationLock. onDestroy disconnects the client.
 */
package io.wifimap.wifimap.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.UITimer;

public class BaseService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Shared by every instance: updates about every 10 s, never faster than every 3 s, only after
     * a move of at least 10 m, at high accuracy.
     */
    public static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(10000L)
            .setFastestInterval(3000L)
            .setSmallestDisplacement(10.0F)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    private Location lastLocation;
    private GoogleApiClient googleApiClient;
    private boolean locationUpdatesRequested = false;

    /**
     * Used only as a wait/notify monitor; the listener calls notifyAll after every callback so
     * threads blocked on it can re-read lastLocation.
     */
    private final Object locationLock = new Object();

    private WifiManager wifiManager;

    private UITimer uiTimer;

    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Assigned before the null checks, so a null callback clears lastLocation but posts no
            // event and writes nothing to Settings.
            lastLocation = location;
            if (location != null)
                EventBus.getDefault().post(new UserLocationUpdated(location));
            if (location != null) {
                Settings.setLastUserLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                Settings.setLastUserAltitude(location.getAltitude());
                Settings.setLastUserAccuracy(location.getAccuracy());
            }
            // notifyAll must hold the monitor or it throws IllegalMonitorStateException; waiters
            // are woken even for a null location.
            synchronized (locationLock) {
                locationLock.notifyAll();
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        // When permission is missing the client stays null, so nothing connects, onConnected never
        // runs and location lookups return null.
        buildGoogleApiClient();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    private void buildGoogleApiClient() {
        // Before Android M permissions are granted at install time, so the check passes; from M
        // on, either fine or coarse location is enough. The null check keeps one client across
        // repeated calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (googleApiClient == null) {
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();
            }
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Returns the fused provider's last fix only when permission is held, the client is connected
     * and the fix is recent; otherwise null.
     */
    public Location getLastKnownLocation() {
        Location result = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (googleApiClient != null && googleApiClient.isConnected()) {
                Location lastLoc = null;
                // Any exception from getLastLocation, such as a SecurityException after permission
                // is revoked, is logged and leaves the result null.
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        lastLoc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    }
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
                if (lastLoc != null) {
                    long now = System.currentTimeMillis();
                    long millis = lastLoc.getTime();
                    // The 10,000 ms bound is the tighter one: a fix taken 12 s ago yields null,
                    // while one 8 s old is returned.
                    if (now - millis <= 10000L && now - millis <= 900000L)
                        result = lastLoc;
                }
            }
        }
        return result;
    }

    @Nullable
    public Location getCurrentLocation() {
        return getLastKnownLocation();
    }

    @Override
    public void onDestroy() {

        // The try keeps a failing disconnect from skipping the timer cleanup and super.onDestroy.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            try {
                locationUpdatesRequested = false;
                googleApiClient.disconnect();
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
        }

        if (uiTimer != null)
            uiTimer.stop();

        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Feeding a recent fix through the listener first gives EventBus subscribers and waiting
        // threads a position before the first update arrives.
        Location lastLocation = getCurrentLocation();
        if (lastLocation != null)
            locationListener.onLocationChanged(lastLocation);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);

            // Unlike getCurrentLocation, this fix is saved to Settings whatever its age, so a
            // stale position can still become the stored user location.
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                Settings.setLastUserLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                Settings.setLastUserAltitude(location.getAltitude());
                Settings.setLastUserAccuracy(location.getAccuracy());
            }
            locationUpdatesRequested = true;
        }
    }

    @Override
    public void onConnectionSuspended(int i) {}

    /**
     * Failures are ignored: the client stays disconnected and location lookups keep returning
     * null.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {}
}
