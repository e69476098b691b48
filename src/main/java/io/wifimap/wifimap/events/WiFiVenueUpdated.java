/*
 * Wraps a single WiFiVenue reference, fixed at construction and returned unchanged by getVenue.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;

public class WiFiVenueUpdated {
    private final WiFiVenue venue;

    public WiFiVenueUpdated(WiFiVenue venue) {
        this.venue = venue;
    }

    public WiFiVenue getVenue() {
        return venue;
    }
}
