package io.wifimap.wifimap.server.panoramio.entities;

/**
 * The reply of get_panoramas.php; nothing reads its fields.
 */
public class PanoramioAllResult {
}
