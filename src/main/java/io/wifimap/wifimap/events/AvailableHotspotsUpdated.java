/*
 * Immutable holder that pairs a set of hotspot name strings with the current hotspot name. The
 * constructor stores the caller's set reference as given, and getHotspots returns that same set,
 * so later changes to it stay visible through this object.
 */
package io.wifimap.wifimap.events;

import java.util.HashSet;

public class AvailableHotspotsUpdated {
    private final HashSet<String> hotspots;
    private final String currentHotspot;

    public AvailableHotspotsUpdated(HashSet<String> hotspots, String currentHotspot) {
        this.hotspots = hotspots;
        this.currentHotspot = currentHotspot;
    }

    public HashSet<String> getHotspots() {
        return hotspots;
    }

    public String getCurrentHotspot() {
        return currentHotspot;
    }
}
