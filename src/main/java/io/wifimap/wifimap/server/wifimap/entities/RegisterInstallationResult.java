package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Holds a single installation id, which is 0 unless it is set.
 */
public class RegisterInstallationResult {
    public long installation_id;
}
