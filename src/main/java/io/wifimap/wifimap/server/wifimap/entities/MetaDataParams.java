/*
 * Collects installation, position, mobile-network and hotspot details into one object, and its
 * setters write straight into three nested holders. The constructor reads the installation id from
 * Settings and creates the position and hotspot holders right away, so their setters can be called
 * at once. The cellular holder is created only on the first call to setInRoaming or
 * setNetworkName, and until then getInRoaming and getNetworkName return null. Fields that are
 * never set stay null, and toString prints them as null.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.settings.Settings;

public class MetaDataParams {
    /** Info about UID of app installation */
    private Long installation_id;

    /** Info about user position */
    private Position position;

    /** Info about user mobile connection */
    private Cellular cellular;

    /** Info about wifi hotspot */
    private Hotspot hotspot;

    /** Info about user position */
    public class Position {
        /**
         * All position values are boxed, so each one stays null until its setter on the outer
         * object is called.
         */
        public Double lat;
        public Double lng;
        public Double delta_position;
        public Double alt;
        public Double delta_alt;
        public Long floor;

        @Override
        public String toString() {
            return "position{"+
                    "lat=" + lat +
                    ", lng=" + lng  +
                    ", delta_position=" + delta_position  +
                    ", alt=" + alt  +
                    ", delta_alt=" + delta_alt +
                    ", floor=" + floor +
                    '}';
        }
    }

    /** Info about user mobile connection */
    public class Cellular {
        public Boolean in_roaming;
        public String network_name;

        @Override
        public String toString() {
            return "Cellular{" +
                    "in_roaming='" + in_roaming + '\'' +
                    ", network_name='" + network_name + '\'' +
                    '}';
        }
    }

    /** Info about wifi hotspot */
    public class Hotspot {
        public String ssid;
        public String bssid;
        public Double signal_strength;
        public Boolean is_protected;
        public String android_security_capabilities;
        public Integer frequency;

        @Override
        public String toString() {
            // Prints only ssid, bssid, signal_strength and is_protected;
            // android_security_capabilities and frequency are not included.
            return "hotspot{" +
                    "ssid='" + ssid + '\'' +
                    ", bssid='" + bssid + '\'' +
                    ", signal_strength=" + signal_strength +
                    ", is_protected=" + is_protected +
                    '}';
        }
    }

    public MetaDataParams() {
        // When Settings reports 0, installation_id stays null instead of holding 0. The getter is
        // called twice, once for the test and once for the value.
        if (Settings.getInstallationId() != 0)
            installation_id = Settings.getInstallationId();
        // Position and hotspot exist from construction, so their setters never see a null holder;
        // cellular is left null here on purpose for the lazy setters.
        position = new Position();
        hotspot = new Hotspot();
    }

    /**
     * Returns null both when the cellular holder was never created and when it exists but
     * in_roaming was never set.
     */
    public Boolean getInRoaming() {
        return cellular == null ? null : cellular.in_roaming;
    }

    public Long getInstallationId() {
        return installation_id;
    }

    public String getNetworkName() {
        return cellular == null ? null : cellular.network_name;
    }

    public void setAlt(Double alt) {
        position.alt = alt;
    }

    public void setBssid(String bssid) {
        hotspot.bssid = bssid;
    }

    public void setDeltaAlt(Double delta_alt) {
        position.delta_alt = delta_alt;
    }

    public void setDeltaPosition(Double delta_position) {
        position.delta_position = delta_position;
    }

    public void setFloor(Long floor) {
        position.floor = floor;
    }

    public void setFrequency(Integer frequency) {
        hotspot.frequency = frequency;
    }

    public void setInRoaming(Boolean in_roaming) {
        // Creates the cellular holder on first use. setNetworkName checks the same field, so
        // calling both setters in either order fills one shared Cellular object.
        if (cellular == null) {
            cellular = new Cellular();
        }
        cellular.in_roaming = in_roaming;
    }

    public void setIsProtected(Boolean is_protected) {
        hotspot.is_protected = is_protected;
    }

    public void setLat(Double lat) {
        position.lat = lat;
    }

    public void setLng(Double lng) {
        position.lng = lng;
    }

    public void setNetworkName(String network_name) {
        if (cellular == null) {
            cellular = new Cellular();
        }
        cellular.network_name = network_name;
    }

    /**
     * The parameter is stored in the hotspot field android_security_capabilities, not in a field
     * named after the method.
     */
    public void setSecurityType(String android_security_capabilities) {
        hotspot.android_security_capabilities = android_security_capabilities;
    }

    public void setSignalStrength(Double signal_strength) {
        hotspot.signal_strength = signal_strength;
    }

    public void setSsid(String ssid) {
        hotspot.ssid = ssid;
    }

    @Override
    public String toString() {
        // A cellular holder that was never created prints as null, while position and hotspot
        // always print through their own toString.
        return "MetaDataParams{" +
                "installation_id=" + installation_id +
                ", position=" + position +
                ", cellular=" + cellular +
                ", hotspot=" + hotspot +
                '}';
    }
}
