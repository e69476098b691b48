/*
 * Groups speed test results with lists of tips and hotspots to remove, each removal carrying its
 * time.
 */
package io.wifimap.wifimap.server.wifimap.entities;

import java.util.List;

public class SyncParams {
    /**
     * The fields are package-private, so code outside this package cannot set them directly.
     */
    List<SpeedTestStaticParam> speed_test;
    List<TipRemove> tips_to_remove;
    List<HotspotsRemove> hotspots_to_remove;

    public class TipRemove
    {
        public long tip_id;
        public long removed_at;
    }

    public class HotspotsRemove
    {
        public long hotspot_id;
        public long removed_at;
    }
}
