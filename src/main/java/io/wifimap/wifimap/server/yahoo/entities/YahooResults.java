/*
 * Wraps the channel found under the results key of the weather response.
 */
package io.wifimap.wifimap.server.yahoo.entities;

public class YahooResults {
    public YahooChannel channel;
}
