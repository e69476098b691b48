/*
 * Empty marker type; it holds no fields, so its class is the whole message.
 */
package io.wifimap.wifimap.events;

public class InterstitialAdEvent {
}
