/*
 * Bundles venue ids, venue objects and a LatLngBounds area as three independent final references.
 * The constructor does not check that the two lists agree in length or order, so each getter
 * returns exactly what the caller passed in.
 */
package io.wifimap.wifimap.events;

import com.google.android.gms.maps.model.LatLngBounds;

import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.List;

public class SquareUpdatedEvent {

    private final List<Long> venueIds;
    private final List<WiFiVenue> venues;
    private final LatLngBounds bounds;

    public SquareUpdatedEvent(List<Long> venueIds, List<WiFiVenue> venues, LatLngBounds bounds) {
        this.venueIds = venueIds;
        this.venues = venues;
        this.bounds = bounds;
    }

    public List<Long> getVenueIds() {
        return venueIds;
    }

    public List<WiFiVenue> getVenues() {
        return venues;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }
}
