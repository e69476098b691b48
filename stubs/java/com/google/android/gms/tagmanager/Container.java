/*
 * Stand-in for Google Tag Manager's Container (play-services-tagmanager, not on Maven Central): the values of a
 * container, read from a JSON object of keys and values. A missing key gives "", 0 or false; a string value is
 * read as a number or boolean where one is asked for.
 */
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {

    private final JSONObject values;

    Container(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    public long getLong(String key) {
        return values.optLong(key, 0L);
    }

    public double getDouble(String key) {
        return values.optDouble(key, 0.0);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }
}
