package io.wifimap.wifimap.server.googleplaces.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A place found by a search, as the app keeps it (search results, history).
 */
public class GooglePlace {
    public String place_id;
    public List<String> types;
    public String name;
    public String address;
    public LatLng location;
}
