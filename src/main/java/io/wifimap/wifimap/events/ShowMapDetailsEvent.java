/*
 * Pairs a WiFiVenue with a SearchPlace. The constructor stores both references without checks, so
 * either can be null, and a reader may need to test which one is set.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.ui.SearchPlace;

public class ShowMapDetailsEvent {

    private WiFiVenue venue;
    private SearchPlace place;

    public ShowMapDetailsEvent(WiFiVenue venue, SearchPlace place) {
        this.venue = venue;
        this.place = place;
    }

    public WiFiVenue getVenue() {
        return this.venue;
    }

    public SearchPlace getPlace() {
        return this.place;
    }
}
