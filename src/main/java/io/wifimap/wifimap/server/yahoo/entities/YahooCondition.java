/*
 * Carries the current condition's code and temperature, both kept as strings.
 */
package io.wifimap.wifimap.server.yahoo.entities;

public class YahooCondition {
    public String code;
    public String temp;
}
