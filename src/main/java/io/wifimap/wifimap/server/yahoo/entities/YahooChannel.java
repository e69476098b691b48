/*
 * Holds the channel level of the weather JSON, which wraps the forecast item.
 */
package io.wifimap.wifimap.server.yahoo.entities;

public class YahooChannel {
    public YahooItem item;
}
