/*
 * Empty marker type; it has no fields, so only its class carries meaning.
 */
package io.wifimap.wifimap.events;

public class GoogleTagManagerReady {
}
