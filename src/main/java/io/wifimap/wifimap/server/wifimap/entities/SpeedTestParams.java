package io.wifimap.wifimap.server.wifimap.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * Describes one speed test server and keeps its coordinates as strings.
 */
public class SpeedTestParams {
    public String url;
    public String lat;
    public String lon;
    public String name;
    public String country;
    public String cc;
    public String sponsor;
    public Long id;
    public String url2;
    public String host;

    public LatLng getPosition() {
        // Returns null unless both lat and lon are present. A non-numeric string throws
        // NumberFormatException, while lat "51.5" and lon "-0.12" give LatLng(51.5, -0.12).
        if (lat != null && lon != null)
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        return null;
    }

    @Override
    public String toString() {
        return "SpeedTestParams{" +
                "url='" + url + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", cc='" + cc + '\'' +
                ", sponsor='" + sponsor + '\'' +
                ", id=" + id +
                ", url2='" + url2 + '\'' +
                ", host='" + host + '\'' +
                '}';
    }
}
