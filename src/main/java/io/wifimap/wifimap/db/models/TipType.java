/*
 * Lists the five tip kinds; the constants carry no fields or behaviour.
 */
package io.wifimap.wifimap.db.models;

public enum TipType {
    FOURSQUARE, OPEN_WI_FI, SECURED_WI_FI, CAPTIVE_WI_FI, PEER
}
