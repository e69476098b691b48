/*
 * Holds one user hotspot as plain public fields. Coordinates are kept as strings, and the radius
 * and creation time as ints. equals and hashCode cover the same nine fields, so two instances with
 * matching values can be used as the same key in hash-based collections.
 */
package io.wifimap.wifimap.settings;

public class UserHotspot {
    public long id;
    public String category;
    public String name;
    public String ssid;
    public String bssid;
    public String lat;
    public String lng;
    public int premium_area_radius;
    public int created_at;

    public UserHotspot() {
    }

    /**
     * Sets only id, name and ssid. The other strings stay null, and the ints stay 0.
     */
    public UserHotspot(long id, String name, String ssid) {
        this.id = id;
        this.name = name;
        this.ssid = ssid;
    }

    public UserHotspot(String name, String ssid, String bssid, String lat, String lng) {
        this.name = name;
        this.ssid = ssid;
        this.bssid = bssid;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The Integer arguments are unboxed into int fields, so passing null for created_at or
     * premium_area_radius throws NullPointerException.
     */
    public UserHotspot(Integer created_at, long id, String name, String ssid, String bssid, String lat, String lng, Integer premium_area_radius) {
        this.created_at = created_at;
        this.id = id;
        this.name = name;
        this.ssid = ssid;
        this.bssid = bssid;
        this.lat = lat;
        this.lng = lng;
        this.premium_area_radius = premium_area_radius;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a UserHotspot.
        if (o == null || getClass() != o.getClass()) return false;

        UserHotspot hotspot = (UserHotspot) o;

        if (id != hotspot.id) return false;
        if (premium_area_radius != hotspot.premium_area_radius) return false;
        if (created_at != hotspot.created_at) return false;
        // Null-safe comparison: two null names are equal, but null and non-null are not.
        if (name != null ? !name.equals(hotspot.name) : hotspot.name != null)
            return false;
        if (ssid != null ? !ssid.equals(hotspot.ssid) : hotspot.ssid != null)
            return false;
        if (bssid != null ? !bssid.equals(hotspot.bssid) : hotspot.bssid != null)
            return false;
        if (lat != null ? !lat.equals(hotspot.lat) : hotspot.lat != null)
            return false;
        if (lng != null ? !lng.equals(hotspot.lng) : hotspot.lng != null)
            return false;
        return category != null ? category.equals(hotspot.category) : hotspot.category == null;

    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by XORing its two halves. For id = 4294967297 (high
        // half 1, low half 1) this gives 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
        result = 31 * result + (lat != null ? lat.hashCode() : 0);
        result = 31 * result + (lng != null ? lng.hashCode() : 0);
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + premium_area_radius;
        result = 31 * result + created_at;
        return result;
    }
}
