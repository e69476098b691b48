/*
 * Gson-bound scan record. Boxed location fields stay null until set, and Gson by default omits
 * them, so a scan without a fix carries no coordinates. hotspots starts empty, so
 * addHotspotsWifiParam works at once.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One scan: every access point seen, the connected one, and where the scan was made.
 */
public class HotspotsParams {
    /**
     * No method here sets it, so callers assign it directly.
     */
    public HotspotWifiParams current_hotspot;
    public List<HotspotWifiParams> hotspots = new ArrayList<>();
    public Double lat;
    public Double lng;
    public Double altitude;
    public Float horizontal_accuracy;

    public void addHotspotsWifiParam(HotspotWifiParams hotspot) {
        hotspots.add(hotspot);
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontal_accuracy = horizontalAccuracy;
    }
}
