/*
 * Empty marker type with no fields, so a receiver reacts only to its class.
 */
package io.wifimap.wifimap.events;

public class ShowProfileDetails {
}
