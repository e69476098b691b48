/*
 * Empty marker type with no state; a receiver can react only to its class.
 */
package io.wifimap.wifimap.events;

public class GpsChangeEvent {
}
