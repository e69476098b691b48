/*
 * Collects one speed test result: speeds, network names, external IP, ping, server, time, user, a
 * device map, a location and extra SpeedData. The constructor fills the installation id and
 * advertising id when they exist, and creates empty speed_data and location holders so callers can
 * set their fields directly.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Support;

import java.util.HashMap;

public class SpeedTestStaticParam {

    public Double uploadSpeed;
    public Double downloadSpeed;
    public String bssid;
    public String ssid;
    public String externalIp;
    public Integer pingTime;
    public Long serverid;
    public String timezone;
    public String date;
    public Long userId;
    public SpeedData speed_data;
    public HashMap<String, Object> device;
    public SpeedTestLocationParam location;

    public SpeedData getSpeedData() {
        return speed_data;
    }

    public void setSpeedData(SpeedData speed_data) {
        this.speed_data = speed_data;
    }

    /** Info about UID of app installation. Number */
    private Long installation_id;

    public String advanced_device_id;


    public SpeedTestStaticParam() {
        // An installation id of 0 leaves the field null.
        if (Settings.getInstallationId() != 0)
            installation_id = Settings.getInstallationId();

        speed_data = new SpeedData();

        location = new SpeedTestLocationParam();

        // The advertising id is read twice; a null result leaves advanced_device_id null.
        if(Support.getAdvertisingId() != null)
            advanced_device_id= Support.getAdvertisingId();
    }

    /**
     * isReal and isCached are ints, so they read 0 until they are set.
     */
    public class SpeedTestLocationParam {
        public Double lat;
        public Double lng;
        public String reason;
        public int isReal;
        public int isCached;
    }
}
