/*
 * A Google place reference in the app's API, keyed by its Google place id.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class GooglePlaceWiFiMap {
    public String name;
    public String google_place_id;
    public String category;
}
