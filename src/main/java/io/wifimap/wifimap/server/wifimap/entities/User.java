/*
 * Holds account and device data for a user. The public constructor always fills the app type, app
 * version, Wi-Fi MAC address and the http.agent system property, and then the language, time zone,
 * Android id, advertising id and device type android.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.utils.LocalNetworkUtils;
import io.wifimap.wifimap.utils.Support;

public class User {
    public String name;
    public String email;
    public String password;
    public String device_mac;
    public String foursquare_token;
    public String google_token;
    public String facebook_token;
    public String twitter_token;
    public String twitter_id;
    public String twitter_name;
    public String twitter_account;
    public String vk_token;
    public String vk_email;
    public String user_agent;
    public String timezone;
    public String lang;
    public String user_wants_push;
    public String device_type;
    public String device_id;
    public String push_token;
    public String country;
    public String app_type;
    public String app_version;
    public String advanced_device_id;

    public User() {
        this(false);
    }

    /**
     * With quite set to true, only the first four device fields are filled; the public constructor
     * always passes false.
     */
    private User(boolean quite) {
        app_type = Support.appType();
        app_version = Support.getAppVersionString();

        device_mac = LocalNetworkUtils.getWlanMacAddress();

        // System.getProperty returns null when http.agent is not defined, so user_agent can be
        // null.
        user_agent = System.getProperty("http.agent");
        if (!quite) {
            lang = Support.currentLanguage();
            timezone = Support.timeZoneId();
            device_id = Support.getAndroidId();
            advanced_device_id = Support.getAdvertisingId();
            device_type = "android";
        }
    }
}
