/*
 * Reply of the hotspot cancellations call. The list starts empty, each request names a hotspot id,
 * and the getter returns the live list.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.ArrayList;
import java.util.List;

public class HotspotCancellation {
    public List<RemoveHotspot> hotspot_cancellation_requests = new ArrayList<>();

    public List<RemoveHotspot> getHotspotCancellationRequests() {
        return hotspot_cancellation_requests;
    }

    public static class RemoveHotspot {
        public Long hotspot_id;
    }
}
