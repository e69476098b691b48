package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Has no fields, so it gives only a typed result with no content.
 */
public class VotesResult {
}
