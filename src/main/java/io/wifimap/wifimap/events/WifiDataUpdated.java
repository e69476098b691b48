/*
 * Wraps a single WifiData reference, fixed at construction and returned unchanged by getWifiData.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.ui.activities.WifiData;

public class WifiDataUpdated {
    private final WifiData wifiData;

    public WifiDataUpdated(WifiData wifiData) {
        this.wifiData = wifiData;
    }

    public WifiData getWifiData() {
        return wifiData;
    }
}
