/*
 * Gson-bound place reference carrying a Foursquare id, name and category.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class FoursquarePlace {
    public String name;
    public String foursquare_id;
    public String category;
}
