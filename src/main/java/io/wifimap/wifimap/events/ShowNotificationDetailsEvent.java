/*
 * Wraps one venue in an event object; the venue is set once by the constructor and held in a
 * private field.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.WiFiVenue;

public class ShowNotificationDetailsEvent {

    private WiFiVenue venue;

    public ShowNotificationDetailsEvent(WiFiVenue venue) {
        this.venue = venue;
    }
}
