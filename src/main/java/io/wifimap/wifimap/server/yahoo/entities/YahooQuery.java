/*
 * Holds the results object found under the query key of the response.
 */
package io.wifimap.wifimap.server.yahoo.entities;

public class YahooQuery {
    public YahooResults results;
}
