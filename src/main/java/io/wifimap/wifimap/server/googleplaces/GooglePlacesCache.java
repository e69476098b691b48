/*
 * Keeps Places search results in one shared in-memory map keyed by the exact query string, so a
 * repeated search can be answered without the network. findPlaces returns null for a query never
 * saved or already evicted.
 */
package io.wifimap.wifimap.server.googleplaces;

import io.wifimap.wifimap.server.googleplaces.entities.FindPlacesResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Search results by query, kept in memory; the least recently used is dropped past 50 queries.
 */
public class GooglePlacesCache {
    private static final int MAX_QUERIES = 50;
    private static final GooglePlacesCache instance = new GooglePlacesCache();

    /**
     * The true flag selects access order, so every get or put moves a query to the newest end. A
     * put that makes the size 51 then drops the least recently used one.
     */
    private final Map<String, FindPlacesResult> places = new LinkedHashMap<String, FindPlacesResult>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, FindPlacesResult> eldest) {
            return size() > MAX_QUERIES;
        }
    };

    public static GooglePlacesCache getInstance() {
        return instance;
    }

    /**
     * Synchronized even for reads, because in access order a get reorders the map.
     */
    public synchronized FindPlacesResult findPlaces(String query) {
        return places.get(query);
    }

    public synchronized void savePlaces(String query, FindPlacesResult result) {
        places.put(query, result);
    }
}
