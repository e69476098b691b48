/*
 * Empty marker type holding no values; its class alone is the signal.
 */
package io.wifimap.wifimap.events;

public class MyLocationUpdate {
}
