/*
 * Holds one final flag, set at construction, saying whether something is queued.
 */
package io.wifimap.wifimap.events;

public class WiFiVenuesServerQueueUpdated {
    private final boolean queued;

    public WiFiVenuesServerQueueUpdated(boolean queued) {
        this.queued = queued;
    }

    public boolean getQueued() {
        return queued;
    }
}
