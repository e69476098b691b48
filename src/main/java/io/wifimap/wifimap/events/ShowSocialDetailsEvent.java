/*
 * Event object that carries one venue, fixed when it is constructed and handed back unchanged by
 * getVenue.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;

public class ShowSocialDetailsEvent {

    private WiFiVenue venue;

    public ShowSocialDetailsEvent(WiFiVenue venue) {
        this.venue = venue;
    }

    public WiFiVenue getVenue() {
        return venue;
    }
}
