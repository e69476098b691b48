package io.wifimap.wifimap.server.wifimap.entities;

/**
 * The connected access point with where it was seen and what its connection gave (mode "none",
 * "restricted_access" or "unknown", the portal's page and redirect, the public ip).
 */
public class HotspotWifiParamsConnectionLogs extends HotspotWifiParams {
    public String mode;
    public Double lat;
    public Double lng;
    public Double altitude;
    public Float horizontal_accuracy;
    public String html_tags;
    public String remote_ip;
    public Boolean is_internet_available;
    public String redirect_url;

    public void setMode(String mode) {
        this.mode = mode;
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

    public void setHtmlTags(String htmlTags) {
        this.html_tags = htmlTags;
    }

    public void setRemoteIp(String remoteIp) {
        this.remote_ip = remoteIp;
    }

    public void setIsInternetAvailable(boolean isInternetAvailable) {
        this.is_internet_available = isInternetAvailable;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirect_url = redirectUrl;
    }
}
