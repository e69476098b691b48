package io.wifimap.wifimap.server.wifimap.entities;

/**
 * One entry of the social feed.
 */
public class Event {
}
