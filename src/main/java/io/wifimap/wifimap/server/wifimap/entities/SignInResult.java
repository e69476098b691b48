package io.wifimap.wifimap.server.wifimap.entities;

import com.google.gson.JsonElement;

/**
 * Holds a signed-in user's data: id, session token, device, profile, rank, score, tip count,
 * country and ads-free flag, with votes and hotspots kept as raw JSON elements.
 */
public class SignInResult {
    public long id;
    public String session_token;
    public Device device;
    public Profile profile;
    /**
     * Starts as Email and keeps that value unless something overwrites it.
     */
    public String socialNetwork = "Email";
    public JsonElement votes;
    public int rank = 0;
    public int score = 0;
    public int tips_count;

    public String country;
    public boolean is_ads_free = false;
    public JsonElement hotspots;
    /**
     * Boxed, so null means no value was set, unlike the primitive flags that default to false.
     */
    public Boolean is_device_log_enabled;

    public int getTipsCount() {
        return tips_count;
    }

    public void setTipsCount(int tips_count) {
        this.tips_count = tips_count;
    }

    @Override
    public String toString() {
        // Leaves out votes, tips_count, is_ads_free and is_device_log_enabled.
        return "SignInResult{" +
                "id=" + id +
                ", session_token='" + session_token + '\'' +
                ", device=" + device +
                ", profile=" + profile +
                ", socialNetwork='" + socialNetwork + '\'' +
                ", rank=" + rank +
                ", score=" + score +
                ", country='" + country + '\'' +
                ", hotspots=" + hotspots +
                '}';
    }
}
