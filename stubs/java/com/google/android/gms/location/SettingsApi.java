/*
 * Stand-in for Google Play services' location SettingsApi (the Play services app is not here): the settings are
 * met when Android's location is on and a provider the requests would use is enabled; otherwise the user must
 * change them (RESOLUTION_REQUIRED).
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        client.checkConnected();
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean met = manager.isLocationEnabled();
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            boolean anyEnabled = false;
            for (String provider : FusedLocationProviderApi.providers(manager, locationRequest.getPriority())) {
                anyEnabled |= manager.isProviderEnabled(provider);
            }
            met &= anyEnabled;
        }
        return PendingResults.immediatePendingResult(new LocationSettingsResult(new Status(
                met ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED)));
    }
}
