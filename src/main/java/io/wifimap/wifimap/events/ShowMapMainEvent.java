/*
 * Empty marker type with no fields; its class is the whole message.
 */
package io.wifimap.wifimap.events;

public class ShowMapMainEvent {
}
