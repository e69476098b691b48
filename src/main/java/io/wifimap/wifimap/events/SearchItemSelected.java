/*
 * Wraps a single SearchPlace reference, fixed at construction and returned unchanged by getPlace.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.ui.SearchPlace;

public class SearchItemSelected {
    private final SearchPlace place;

    public SearchItemSelected(SearchPlace place) {
        this.place = place;
    }

    public SearchPlace getPlace() {
        return place;
    }
}
