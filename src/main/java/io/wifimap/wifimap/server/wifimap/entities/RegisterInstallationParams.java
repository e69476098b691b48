package io.wifimap.wifimap.server.wifimap.entities;

import io.wifimap.wifimap.WiFiMapApplication;

/**
 * Pairs a new Installation with the user token that is read from the application instance when
 * this object is built.
 */
public class RegisterInstallationParams {
    public Installation installation;
    public String session_token;

    public RegisterInstallationParams() {
        installation = new Installation();
        session_token = WiFiMapApplication.getInstance().getUserToken();
    }
}
