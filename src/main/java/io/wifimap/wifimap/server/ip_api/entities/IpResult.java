/*
 * Plain data holder for an IP query string with its latitude and longitude.
 */
package io.wifimap.wifimap.server.ip_api.entities;

public class IpResult {
    public String query;
    public double lat;
    public double lon;
}
