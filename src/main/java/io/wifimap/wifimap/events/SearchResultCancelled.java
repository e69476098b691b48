/*
 * Empty marker type; it holds no data, so only its class matters.
 */
package io.wifimap.wifimap.events;

public class SearchResultCancelled {
}
