/*
 * Empty marker type holding no state; only the class conveys meaning.
 */
package io.wifimap.wifimap.events;

public class ShowProfile {
}
