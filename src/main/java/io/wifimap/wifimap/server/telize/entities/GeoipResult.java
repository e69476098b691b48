/*
 * Data holder that the Telize geoip call fills by field name: an IP address and its coordinates.
 */
package io.wifimap.wifimap.server.telize.entities;

public class GeoipResult {
    public String ip;
    public double latitude;
    public double longitude;
}
