/*
 * Root of the parsed YQL response: query, then results, channel, item and condition.
 */
package io.wifimap.wifimap.server.yahoo.entities;

public class YahooWeather {
    public YahooQuery query;
}
