/*
 * Gson-bound scan entry. Fields are boxed so unset ones stay null, and Gson by default omits nulls
 * from the JSON. The setters take primitives, so once set a field can't go back to null through
 * them.
 */
package io.wifimap.wifimap.server.wifimap.entities;

/**
 * One access point as seen in a scan.
 */
public class HotspotWifiParams {
    public String ssid;
    public String bssid;
    public Boolean access;
    public Integer frequency;
    public Double signal_strength;
    public String security_type;

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setBSSID(String bssid) {
        this.bssid = bssid;
    }

    public void setAccess(boolean access) {
        // Autoboxed, so after this call access is never null again.
        this.access = access;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setSignalStrength(double signalStrength) {
        this.signal_strength = signalStrength;
    }

    public void setSecurityType(String securityType) {
        this.security_type = securityType;
    }
}
