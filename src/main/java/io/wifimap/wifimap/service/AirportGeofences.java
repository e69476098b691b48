/*
 * Refreshes the airport geofences around the device's current location. When push is off,
 * updateGeofences only removes the non-user fences. Otherwise it reads a location, removes the old
 * airport fences and picks the up to 10 nearest airports. It hands their ids and a covering radius
 * to LocationTasksService. Reading the location blocks for up to 30 s to connect and up to 120 s
 * more for a fix, so the method is called from a worker thread, as in
 * AirportGeofencesSetupService. Exceptions are logged, never thrown.
 */
package io.wifimap.wifimap.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;

import io.wifimap.wifimap.dbairport.entities.Airport;
import io.wifimap.wifimap.dbairports.models.AirportsModel;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.GeofencesStorage;
import io.wifimap.wifimap.utils.Geometry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AirportGeofences {

    /**
     * Upper bound on the airports passed on per update; the rest of the sorted list is dropped.
     */
    private static final int MAX_COUNT = 10;
    /**
     * Returns the distance in meters from the location to the last airport in the list, but at
     * least 10000. With the list sorted by distance in findNearbyAirports, that last entry is the
     * farthest one kept, so the radius covers every chosen airport. Example: a last airport 42 km
     * away gives 42000, and an empty list gives 10000.
     */
    private static float computeRadius(LatLng location, List<Airport> airports) {
        double lastDistance = 0;
        if (airports.size() > 0) {
            lastDistance = SphericalUtil.computeDistanceBetween(location, airports.get(airports.size() - 1).toLatLng());
        }
        return (float) Math.max(10000, lastDistance);
    }

    private static List<Airport> findNearbyAirports(LatLng location) {
        // Queries the airport model inside bounds of 100000 around the location, then sorts the
        // hits by distance from it.
        LatLngBounds bounds = Geometry.boundsAround(location, 100000);
        List<Airport> airports = AirportsModel.getInstance().findInBounds(bounds);
        Geometry.sortAirportsByDistance(airports, location);
        // The sublist is copied into a new list so the result is no longer a view backed by the
        // full query result.
        if (airports.size() > MAX_COUNT) {
            airports = new ArrayList<>(airports.subList(0, MAX_COUNT));
        }
        return airports;
    }

    public static void updateGeofences(Context context) {
        try {
            // With push disabled only the removal runs, so no new airport fences are requested.
            if (!Settings.isPushEnabled()) {
                stopGeofences(context);
            }
            else {
                LatLng location = getCurrentLocation(context);
                // When no location can be read, the existing fences stay as they are instead of
                // being removed with nothing to replace them.
                if (location != null) {
                    // Old airport fences are removed before the new set is requested; both steps
                    // go through LocationTasksService.
                    stopGeofences(context);
                    List<Airport> airports = findNearbyAirports(location);
                    // Ids go out as a primitive array, one entry per kept airport, in distance
                    // order.
                    long[] airportIds = new long[airports.size()];
                    for (int i = 0; i < airportIds.length; i++) airportIds[i] = airports.get(i).getId();
                    LocationTasksService.startAddAirportGeofences(context, location, computeRadius(location, airports), airportIds);
                }
            }
        }
        catch (Exception ex) {
            // Any failure, including an interrupted wait inside getCurrentLocation, is logged and
            // swallowed so the calling service can finish.
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Removes the airport geofences and the meta geofence; the user's venue geofences stay.
     */
    private static void stopGeofences(Context context) {
        // Collects every stored geofence id that GeofencesStorage does not flag as a user
        // geofence.
        List<String> ids = new ArrayList<>();
        for (String id : GeofencesStorage.getGeofenceIds()) {
            if (!GeofencesStorage.isUserGeofence(id)) ids.add(id);
        }
        LocationTasksService.startRemoveGeofences(context, ids, false);
    }

    /**
     * Returns null when runtime location permission is missing on Android M and later, when the
     * client is not connected after up to 30 s, or when no fix is known after up to 120 s more.
     * Otherwise it returns the last known location.
     */
    private static LatLng getCurrentLocation(Context context) throws InterruptedException {
        // Before Android M, permissions are granted at install, so no check is made. From M on,
        // either the fine or the coarse permission is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Both the success and the failure callback count this down, so the await ends as soon
            // as the connection attempt settles either way.
            final CountDownLatch connectedLatch = new CountDownLatch(1);
            GoogleApiClient googleApiClient =
                    new GoogleApiClient.Builder(context).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            connectedLatch.countDown();
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            connectedLatch.countDown();
                        }
                    }).addApi(LocationServices.API).build();
            googleApiClient.connect();
            LatLng location = null;
            try {
                // The boolean from await is ignored; isConnected below decides whether to go on,
                // which also covers the 30 s timeout.
                connectedLatch.await(30, TimeUnit.SECONDS);
                if (googleApiClient.isConnected()) {
                    location = Geometry.toLatLng(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
                    // Without a cached fix, a low-power update request is made only to get the
                    // fused provider working. The listener just releases the latch, and the cached
                    // last location is read again afterwards.
                    if (location == null) {
                        final CountDownLatch latch = new CountDownLatch(1);
                        // Interval 300000 ms is 5 minutes, fastest interval 10000 ms is 10 s, and
                        // the smallest displacement is 5000 m.
                        LocationRequest locationRequest =
                                LocationRequest.create()
                                        .setPriority(LocationRequest.PRIORITY_LOW_POWER)
                                        .setInterval(300000)
                                        .setFastestInterval(10000)
                                        .setSmallestDisplacement(5000);
                        LocationListener locationListener = new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                latch.countDown();
                            }
                        };
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
                        // Waits at most 120 s for the first update; after a timeout the read below
                        // may still give null.
                        latch.await(120, TimeUnit.SECONDS);
                        location = Geometry.toLatLng(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
                    }
                }
            }
            finally {
                // Runs even when a wait is interrupted. Disconnect errors are logged here, so they
                // cannot replace the returned location or the interruption.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    try {
                        googleApiClient.disconnect();
                    }
                    catch (Exception ex) {
                        ErrorReporter.logException(ex);
                    }
                }
            }
            return location;
        }
        return null;
    }
}
