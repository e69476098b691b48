/*
 * Holds a user position built either from an Android Location, which Geometry.toLatLng converts to
 * a LatLng, or from a bare LatLng.
 */
package io.wifimap.wifimap.events;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.utils.Geometry;

public class UserLocationUpdated {
    private final Location location;
    private final LatLng latLng;

    public UserLocationUpdated(Location location) {
        this.location = location;
        latLng = Geometry.toLatLng(location);
    }

    public UserLocationUpdated(LatLng latLng) {
        // With only a LatLng there is no Location, so getLocation returns null for objects built
        // this way.
        this.location = null;
        this.latLng = latLng;
    }

    public Location getLocation() {
        return location;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
