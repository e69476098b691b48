/*
 * Collects one device location per start call through the fused location provider of Google Play
 * services and hands it to the measurement framework as a LocationMeasurementResult. start seeds a
 * fresh result from the fix kept statically by the result class and, unless that fix is under two
 * seconds old, builds or reconnects the shared static client. Once connected, requestLastLocation
 * checks location settings asynchronously, stores the cached last location and, if it is missing
 * or over five seconds old, asks for one more update whose callback also fills the result.
 * getResult falls back to the fix saved in shared preferences, saves a present fix at most every
 * ten seconds and triggers the location monitors.
 */
package com.raltatia.datacollection.measurements.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.schedules.monitors.CheckHasLocationMonitor;
import com.raltatia.datacollection.schedules.monitors.SignicantLocationAndTimeChangeReceiver;
import com.raltatia.datacollection.utils.XLog;

public class LocationMeasurement implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, SingleMeasurement
    {
    private final static String logTag = LocationMeasurement.class.getSimpleName();

    /**
     * Replaced with a new object on every start. The settings callback and the location listener
     * write into whichever object this field holds when they fire, and getResult may swap it for a
     * restored one.
     */
    private LocationMeasurementResult result;
    /**
     * Maximum age of the cached last location in requestLastLocation; an older fix triggers
     * requestSingleUpdate.
     */
    private long locationMaxAgeMs = 5000;
    /**
     * The client is static and built once; each instance that waits for it to connect registers
     * for the connection callbacks.
     */
    private static GoogleApiClient googleApiClient;
    /**
     * Static, so the ten-second save throttle in shouldRefreshLocation is shared by all instances;
     * the zero start lets the first call pass.
     */
    private static long lastCheckTime = 0;

    public LocationMeasurement() {
    }


    /**
     * Ignores null, so a missing fix never clears a location already in the result; the age is
     * measured against the current clock.
     */
    private void handleLocation(Location location) {
        if (location != null) {
            XLog.debug(logTag, "Location returned ", location);
            result.setLocation(location, System.currentTimeMillis());
        }
    }

    /**
     * Asks whether the balanced request from createLocationSettingsRequest can be served. The
     * answer arrives through the callback and sets locationEnabled on the result, which
     * requestSingleUpdate reads to pick a priority.
     */
    private void checkLocationSettings(GoogleApiClient googleApiClient) {
        PendingResult<LocationSettingsResult> settingsResultPendingResult =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, createLocationSettingsRequest());
        settingsResultPendingResult.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                Status status = locationSettingsResult.getStatus();
                result.setLocationSettingsStatus(status);
            }
        });
    }

    /**
     * Any value other than "0" gives true. Any exception, including the NullPointerException from
     * a null value when the setting is absent, leaves the result null so it is stored as unknown.
     */
    public static Boolean isMockLocationEnabled() {
        Boolean isMockLocation = null;
        try {
            isMockLocation = !Settings.Secure.getString(RaltaTiaNdcSdk.appContext.getContentResolver(), "mock_location").equals("0");
        } catch (Exception e) {
            // setting not readable, leave it unknown
        }
        return isMockLocation;
    }

    /**
     * On API 23+ without fine location permission this returns without doing anything. The client
     * is built only once. Later calls fetch a location at once only if the client is
     * already connected; otherwise they register for onConnected and connect the client again if
     * it is not already connecting.
     */
    synchronized private void buildGoogleApiClient() {
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && RaltaTiaNdcSdk.appContext.checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
        {
            XLog.debug(logTag, "COULD NOT buildGoogleApiClient");
            return;
        }

        XLog.debug(logTag, "buildGoogleApiClient");

        if (googleApiClient == null) {
            XLog.debug(logTag, "running buildGoogleApiClient");

            googleApiClient = new GoogleApiClient.Builder(RaltaTiaNdcSdk.appContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            // The builder registered this instance for the callbacks, so onConnected on it runs
            // requestLastLocation.
            googleApiClient.connect();
        } else if (googleApiClient.isConnected()) {
            XLog.debug(logTag, "onApiClientAvailable");
            requestLastLocation();
        } else {
            googleApiClient.registerConnectionCallbacks(this);
            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
    }

    /**
     * Returns true at most once per ten seconds across all instances and records the time when it
     * does. Example: with lastCheckTime at 50,000, a call at 58,000 returns false, and a call at
     * 60,001 returns true and sets lastCheckTime to 60,001; exactly 60,000 still returns false
     * because the test is strict.
     */
    private static boolean shouldRefreshLocation() {
        long now = System.currentTimeMillis();
        boolean shouldUpdate = now > lastCheckTime + 10000; // 10 seconds
        if (shouldUpdate) {
            lastCheckTime = now;
        }
        return shouldUpdate;
    }

    /**
     * Requires a connected client. The settings check is started first, then the cached fix is
     * stored even when stale, so the result holds something while a fresh update is awaited.
     */
    private void requestLastLocation() {
        checkLocationSettings(googleApiClient);
        Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        XLog.debug(logTag, "mLastLocation ", mLastLocation);
        handleLocation(mLastLocation);

        // Example with the 5000 ms limit: a fix stamped 1,000 is stale at 6,000 (1,000 + 5,000 <=
        // 6,000) and triggers a new request, but still counts as recent at 5,999.
        if(mLastLocation == null || (mLastLocation.getTime() + locationMaxAgeMs <= System.currentTimeMillis())) {
            // no recent last location, request one
            XLog.debug(logTag, "requestSingleUpdate");
            requestSingleUpdate();
        } else {
            // we got a recent last location
            XLog.debug(logTag, "mLastLocation.getTime() ", mLastLocation.getTime());
            XLog.debug(logTag, "now ", System.currentTimeMillis());
            XLog.debug(logTag, "got Last location");
        }
    }

    @Override
    public Saveable getResult() {
        if (result.getLocation() == null) {
            result = LocationMeasurementResult.fromSavedPreferences();
        } else if (shouldRefreshLocation()) {
            result.saveToPreferences();
        }
        // The monitor calls run on every call, whether or not a location was found or saved above.
        CheckHasLocationMonitor.getInstance().checkHasLocation();
        SignicantLocationAndTimeChangeReceiver.getInstance();

        SignicantLocationAndTimeChangeReceiver.checkSignificantChange();

        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        XLog.debug(logTag, "perform() this: ", hashCode());
        result = new LocationMeasurementResult();
        // On API 18 and later each later setLocation replaces this with the mock flag of the fix
        // itself, so the setting value survives only until a location is set.
        result.setMockingEnabled(isMockLocationEnabled());

        long now = System.currentTimeMillis();
        boolean shouldUpdate = true;
        if (LocationMeasurementResult.getLastLocation() != null) {
            long lastTimeMillis = LocationMeasurementResult.getLastLocation().getTime();
            result.setLocation(LocationMeasurementResult.getLastLocation(), now);
            shouldUpdate = (now - lastTimeMillis) > (1000 * 2);
        }

        if (shouldUpdate) {
            buildGoogleApiClient();
            XLog.debug(logTag, "Will update");
        } else {
            XLog.debug(logTag, "We have a very recent location fix, no need to update");
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.LOCATION;
    }

    @Override
    public int getType() {
        return 1000;
    }

    /**
     * Interval 0 with a single update asks for one fix as soon as possible; the same request is
     * used for the settings check.
     */
    protected LocationRequest createBalancedRequest() {
        LocationRequest result = new LocationRequest();
        result.setInterval(0);
        result.setNumUpdates(1);
        result.setFastestInterval(0);
        result.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        return result;
    }

    /**
     * Same one-shot shape as the balanced request but at high-accuracy priority, used when the
     * settings check reported location as not enabled.
     */
    protected LocationRequest createHighAccuracyRequest() {
        LocationRequest result = new LocationRequest();
        result.setInterval(0);
        result.setNumUpdates(1);
        result.setFastestInterval(0);
        result.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return result;
    }

    protected LocationSettingsRequest createLocationSettingsRequest() {
        return new LocationSettingsRequest.Builder().addLocationRequest(createBalancedRequest()).build();
    }

    /**
     * isLocationEnabled treats an unset status as true, and the asynchronous settings answer may
     * not have arrived yet, so an unknown state also picks balanced; only a false answer switches
     * to high accuracy. The listener's single fix goes through handleLocation into the result
     * current at that time.
     */
    protected void requestSingleUpdate() {
        LocationRequest locationRequest;
        if (result.isLocationEnabled()) {
            locationRequest = createBalancedRequest();
        } else {
            locationRequest = createHighAccuracyRequest();
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,
                locationRequest, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        XLog.debug(logTag, "onLocationChanged listener");
                        handleLocation(location);
                    }
                });
    }

    @Override
    public void onConnected(Bundle arg0) {
        XLog.debug(logTag, "onConnected");
        googleApiClient.unregisterConnectionCallbacks(this);
        requestLastLocation();
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // nothing to do
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logged; the result keeps whatever location start seeded, and getResult can still
        // fall back to saved preferences.
        XLog.error(logTag, "onConnectionFailed " + connectionResult);
    }
}
