/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package io.wifimap.wifimap.events;

public class RateUsUsedEvent {
}
