/*
 * Empty marker type with no fields, so only its class carries meaning.
 */
package io.wifimap.wifimap.events;

public class AdsUpdate {
}
