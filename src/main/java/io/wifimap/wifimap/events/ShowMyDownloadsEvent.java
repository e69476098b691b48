/*
 * Empty marker type; it carries no data beyond its own class.
 */
package io.wifimap.wifimap.events;

public class ShowMyDownloadsEvent {
}
