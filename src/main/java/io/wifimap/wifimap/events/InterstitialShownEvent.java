/*
 * Empty marker type with no fields; only the class itself conveys anything.
 */
package io.wifimap.wifimap.events;

public class InterstitialShownEvent {
}
