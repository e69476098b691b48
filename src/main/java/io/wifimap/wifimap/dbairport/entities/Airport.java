/*
 * Immutable airport record whose fields are set once in the constructor; toLatLng builds a new
 * LatLng from the coordinates on each call.
 */
package io.wifimap.wifimap.dbairport.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * An airport from the bundled airports table. localizedName may be null.
 */
public class Airport {

    private final long id;
    private final String name;
    private final String localizedName;
    private final double latitude;
    private final double longitude;

    public Airport(long id, String name, String localizedName, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.localizedName = localizedName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Boxes the primitive id, so the result is never null.
     */
    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * AirportsModel.findInBounds tests this value against the map bounds.
     */
    public LatLng toLatLng() {
        return new LatLng(latitude, longitude);
    }
}
