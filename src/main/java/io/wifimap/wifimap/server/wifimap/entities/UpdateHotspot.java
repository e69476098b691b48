package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Carries a hotspot's name, place id and category, copied by the matching constructor from a
 * FoursquarePlace or a GooglePlaceWiFiMap; each constructor assigns only name, google_place_id and
 * category.
 */
public class UpdateHotspot {
    public String name;
    public String foursquare_id;
    public String google_place_id;
    public String category;

    public UpdateHotspot(FoursquarePlace place) {
        this.name = place.name;
        this.google_place_id = place.foursquare_id;
        this.category = place.category;
    }

    public UpdateHotspot(GooglePlaceWiFiMap place) {
        this.name = place.name;
        this.google_place_id = place.google_place_id;
        this.category = place.category;
    }
}
