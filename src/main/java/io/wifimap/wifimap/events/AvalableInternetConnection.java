/*
 * Holds one final flag, set when the object is built, saying whether an internet connection is
 * available.
 */
package io.wifimap.wifimap.events;

public class AvalableInternetConnection {
    private final boolean available;

    public AvalableInternetConnection(boolean available) {
        this.available = available;
    }

    public boolean getAvailable() {
        return available;
    }
}
