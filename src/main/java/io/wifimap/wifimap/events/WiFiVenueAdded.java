/*
 * Pairs a WiFiVenue with a separate long id. The id is a primitive, so unlike the venue it can
 * never be null.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;

public class WiFiVenueAdded {
    private final WiFiVenue venue;
    private final long venueId;


    public WiFiVenueAdded(WiFiVenue venue, long venueId) {
        this.venue = venue;
        this.venueId = venueId;
    }

    public WiFiVenue getVenue() {
        return venue;
    }

    public long getVenueId() {
        return venueId;
    }
}
