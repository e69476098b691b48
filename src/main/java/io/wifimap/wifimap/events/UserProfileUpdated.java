/*
 * Empty marker type with no fields; its class alone is the signal.
 */
package io.wifimap.wifimap.events;

public class UserProfileUpdated {
}
