/*
 * Wraps a single SearchPlace reference, fixed at construction and returned unchanged by getPlace.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.ui.SearchPlace;

public class ShowSearchResult {
    private final SearchPlace place;

    public ShowSearchResult(SearchPlace place) {
        this.place = place;
    }

    public SearchPlace getPlace() {
        return place;
    }
}
