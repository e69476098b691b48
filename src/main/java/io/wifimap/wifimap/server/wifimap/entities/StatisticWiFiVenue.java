package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Links a WiFiVenue with traffic, time values, a password string and an error code.
 */
public class StatisticWiFiVenue {
    public WiFiVenue venue;
    public Long trafic;
    public Long timeUs;
    public Long timeConnect;
    public String pass;
    public int error;
    public long id;
}
