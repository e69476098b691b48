/*
 * Body of the connection log upload, for which Gson serializes the private hotspots field.
 * addHotspotsWifiParam appends to whichever list is current, so after setHotspots it writes into
 * the caller's list.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.ArrayList;
import java.util.List;

public class HotspotConnectionLogs {
    private List<HotspotWifiParamsConnectionLogs> hotspots = new ArrayList<>();

    public List<HotspotWifiParamsConnectionLogs> getHotspots() {
        return hotspots;
    }

    public void setHotspots(List<HotspotWifiParamsConnectionLogs> hotspots) {
        this.hotspots = hotspots;
    }

    public void addHotspotsWifiParam(HotspotWifiParamsConnectionLogs hotspot) {
        hotspots.add(hotspot);
    }
}
