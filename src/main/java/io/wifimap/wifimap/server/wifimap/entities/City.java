/*
 * Gson-bound city. Boxed fields stay null when the reply leaves them out.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class City {
    public long id;
    public String name;
    public String localized_name;
    public Long hotspots_count;
    public Boolean is_free;
    public Double center_lat;
    public Double center_lng;
}
