/*
 * Same shape as ShowMapDetailsEvent: a WiFiVenue plus a SearchPlace, both stored unchecked and
 * possibly null. A receiver can tell the two apart only by their class.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.ui.SearchPlace;

public class ShowSearchMapDetailsEvent {

    private WiFiVenue venue;
    private SearchPlace place;

    public ShowSearchMapDetailsEvent(WiFiVenue venue, SearchPlace place) {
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
