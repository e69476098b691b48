package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.settings.Settings;

/**
 * Carries the installation id and session token, each read once at construction and left null when
 * the id is 0 or the token is null.
 */
public class UserHotspotCancellation {
    private Long installation_id;
    private String session_token;

    public UserHotspotCancellation() {
        if (Settings.getInstallationId() != 0) {
            installation_id = Settings.getInstallationId();
        }
        if (WiFiMapApplication.getInstance().getUserToken() != null) {
            session_token = WiFiMapApplication.getInstance().getUserToken();
        }
    }
}
