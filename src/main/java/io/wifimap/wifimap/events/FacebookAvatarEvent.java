/*
 * Carries no data; the explicit no-argument constructor does nothing.
 */
package io.wifimap.wifimap.events;

public class FacebookAvatarEvent {

    public FacebookAvatarEvent() {    }
}
