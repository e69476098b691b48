/*
 * Holds the GooglePlace results for a query, with flags for whether results exist and whether the
 * search was cancelled.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
    private boolean cancelled;
    private String query = "";
    private boolean hasResults;
    private final List<GooglePlace> places;

    /**
     * Empty result: an empty new list, a blank query, and hasResults left false.
     */
    public SearchResult() {
        this.hasResults = false;
        this.places = new ArrayList<>();
    }

    /**
     * Sets hasResults to true even when the given list is empty or null.
     */
    public SearchResult(List<GooglePlace> places, String query) {
        this.query = query;
        this.hasResults = true;
        this.places = places;
    }

    public List<GooglePlace> getPlaces() {
        return places;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getQuery() {
        return query;
    }
}
