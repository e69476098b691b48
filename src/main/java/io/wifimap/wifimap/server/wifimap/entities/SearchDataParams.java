/*
 * Records a place search: the query, the chosen Google place's id, types, name, address and
 * coordinates, the user's coordinates when known, and the installation id. The constructor copies
 * all of these from a GooglePlace and a LatLng. The setters and getters let callers read or change
 * them afterwards. query and installation_id are public fields with no accessors, so code reads or
 * writes them directly.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;
import io.wifimap.wifimap.settings.Settings;

import java.util.List;

public class SearchDataParams {
    /** Unique id of google place */
    public String google_place_id;

    /** Array of google place types */
    public List<String> google_place_types;

    /** Search query */
    public String query;

    /** Name of the found place */
    public String result_name;

    /** Full address of google place */
    public String result_address;

    /** Latitude position of place */
    public Double result_lat;

    /** Longitude position of place */
    public Double result_lng;

    /** Latitude position of user, may be null */
    public Double lat;

    /** Longitude position of user, may be null */
    public Double lng;

    /** Info about UID of app installation. Number */
    public Long installation_id;

    /**
     * The third parameter, named lng, is the user's whole LatLng position, not a longitude; null
     * leaves lat and lng null. place.location must be non-null, or reading its coordinates throws
     * NullPointerException.
     */
    public SearchDataParams(GooglePlace place, String query, LatLng lng) {
        this.query = query;
        google_place_id = place.place_id;
        // The types list is stored by reference, so later changes to place.types also show here.
        google_place_types = place.types;
        result_name = place.name;
        result_address = place.address;
        result_lng = place.location.longitude;
        result_lat = place.location.latitude;
        // The field lng must be written through this, because the parameter of the same name hides
        // it.
        if (lng != null) {
            lat = lng.latitude;
            this.lng = lng.longitude;
        }
        // An installation id of 0 leaves the field null, just as in the other request objects.
        if (Settings.getInstallationId() != 0)
            installation_id = Settings.getInstallationId();
    }

    public String getGooglePlaceId() {
        return google_place_id;
    }

    public List<String> getGooglePlaceTypes() {
        return google_place_types;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getResultAddress() {
        return result_address;
    }

    public Double getResultLat() {
        return result_lat;
    }

    public Double getResultLng() {
        return result_lng;
    }

    public String getResultName() {
        return result_name;
    }

    public void setGooglePlaceId(String google_place_id) {
        this.google_place_id = google_place_id;
    }

    public void setGooglePlaceTypes(List<String> google_place_types) {
        this.google_place_types = google_place_types;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setResultAddress(String result_address) {
        this.result_address = result_address;
    }

    public void setResultLat(Double result_lat) {
        this.result_lat = result_lat;
    }

    public void setResultLng(Double result_lng) {
        this.result_lng = result_lng;
    }

    public void setResultName(String result_name) {
        this.result_name = result_name;
    }
}
