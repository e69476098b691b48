/*
 * Carries a hotspot id in a public, mutable, nullable Long field.
 */
package io.wifimap.wifimap.events;

public class DeleteHotspotEvent {

    public Long hotspotId;

    public DeleteHotspotEvent (Long hotspotId) {

        this.hotspotId = hotspotId;
    }
}
