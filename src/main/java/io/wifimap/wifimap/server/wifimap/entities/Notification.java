/*
 * Holds one notification whose type string decides how its raw JSON parts are read. For like and
 * new_tip, getLikedByUser parses liked_by_user or tip_owner into LikedByUser with one shared Gson,
 * and getVenue parses data into WiFiVenue; for any other type both return null.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

public class Notification {
    private static final Gson gson = new Gson();

    public Long id;
    public boolean read;
    public String type;
    public List<String> selected;
    public long created_at;
    public String source;
    public Long tip_id;
    public String title;

    public JsonElement liked_by_user;
    public JsonElement tip_owner;

    public JsonElement data;    // type of this object is WiFiVenue

    public LikedByUser getLikedByUser() {
        // A null type throws NullPointerException in the string switch, so type must be set before
        // any getter is used.
        switch (type) {
            case "like":
                return gson.fromJson(liked_by_user, LikedByUser.class);
            case "new_tip":
                return gson.fromJson(tip_owner, LikedByUser.class);
        }
        return null;
    }

    public Long getTipId() {
        if (type.equals("new_tip")) {
            return tip_id;
        }
        return null;
    }

    public WiFiVenue getVenue() {
        switch (type) {
            case "like":
                return gson.fromJson(data, WiFiVenue.class);
            case "new_tip":
                return gson.fromJson(data, WiFiVenue.class);
            default:
                return null;
        }
    }

    public Long getVenueId() {
        WiFiVenue venue = getVenue();
        // Parses data again on each call; for example, a new_tip notification with venue id 42
        // yields 42L, and an unknown type yields null.
        return venue == null ? null : Long.valueOf(venue.id);
    }
}
