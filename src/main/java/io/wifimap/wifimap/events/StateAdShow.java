/*
 * Empty marker type; it has no fields, so only its class matters.
 */
package io.wifimap.wifimap.events;

public class StateAdShow {
}
