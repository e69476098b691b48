package io.wifimap.wifimap.server.wifimap.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a Wi-Fi venue: place ids, name, address, category, coordinates, network names,
 * measured speeds, timestamps, counts, tips and photos.
 */
public class WiFiVenue {
    public long id;
    public String google_place_id;
    public String name;
    public String address;
    public String category;
    public String foursquare_id;
    public String premium_area_radius;
    public double lat;
    public double lng;
    public double altitude;
    public String ssid;
    public String bssid;
    public Double download_speed;
    public Double upload_speed;
    public Double ping_time;
    public Long last_seen_at;
    public Long last_connected_at;
    public Long connections_count;
    public List<Tip> tips;
    public List<DetailsPhotoParams> photos;

    /**
     * Starts tips and photos as empty lists, so a newly built venue has no null lists.
     */
    public WiFiVenue() {
        tips = new ArrayList<>();
        photos = new ArrayList<>();
    }
}
