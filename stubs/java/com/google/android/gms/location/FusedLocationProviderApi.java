/*
 * Stand-in for Google Play services' fused location provider (the Play services app is not here): it hands on to
 * Android's LocationManager. The last location is the newest fix any provider holds; updates come from every
 * provider but the passive one (the passive one alone for PRIORITY_NO_POWER), on the main thread, no more often
 * than the request's fastest interval and smallest displacement allow, and stop after its number of updates or
 * when the client disconnects.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        client.checkConnected();
        return lastLocation(client.getContext());
    }

    static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        return newest;
    }

    /** Providers the updates come from: all but the passive one, which alone serves PRIORITY_NO_POWER. */
    static List<String> providers(LocationManager manager, int priority) {
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider) == (priority == LocationRequest.PRIORITY_NO_POWER)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            final LocationListener listener) {
        client.checkConnected();
        final LocationManager manager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        final int numUpdates = request.getNumUpdates();
        final android.location.LocationListener forward = new android.location.LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (delivered >= numUpdates) {
                    return;
                }
                if (++delivered >= numUpdates) {
                    manager.removeUpdates(this);
                }
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : providers(manager, request.getPriority())) {
                manager.requestLocationUpdates(provider, request.getFastestInterval(),
                        request.getSmallestDisplacement(), forward, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            manager.removeUpdates(forward);
            return PendingResults.immediatePendingResult(new Status(GeofenceStatusCodes.ERROR));
        }
        client.runOnDisconnect(new Runnable() {
            @Override
            public void run() {
                manager.removeUpdates(forward);
            }
        });
        return PendingResults.immediatePendingResult(new Status(GeofenceStatusCodes.SUCCESS));
    }
}
