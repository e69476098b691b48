/*
 * Turns the Gson-parsed search reply into GooglePlace objects. getResults builds a new list on
 * each call, with one place per raw result in the same order. It copies id, types and name, picks
 * whichever address field is present and converts the coordinates to a LatLng.
 */
package io.wifimap.wifimap.server.googleplaces.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearby or text search reply of the Places web service.
 */
public class FindPlacesResult {
    public String status;
    public List<Result> results = new ArrayList<>();

    public List<GooglePlace> getResults() {
        List<GooglePlace> places = new ArrayList<>();
        for (Result result : results) {
            GooglePlace place = new GooglePlace();
            place.place_id = result.place_id;
            place.types = result.types;
            place.name = result.name;
            // Nearby search gives the vicinity, text search the formatted address.
            place.address = result.formatted_address != null ? result.formatted_address : result.vicinity;
            // Location stays null when the result lacks geometry or its location, so callers must
            // check before placing it on a map.
            if (result.geometry != null && result.geometry.location != null) {
                place.location = new LatLng(result.geometry.location.lat, result.geometry.location.lng);
            }
            places.add(place);
        }
        return places;
    }

    public static class Result {
        public String place_id;
        public List<String> types;
        public String name;
        public String vicinity;
        public String formatted_address;
        public Geometry geometry;
    }

    public static class Geometry {
        public Location location;
    }

    public static class Location {
        /**
         * Primitive doubles, so a coordinate missing from the JSON reads as 0.
         */
        public double lat;
        public double lng;
    }
}
