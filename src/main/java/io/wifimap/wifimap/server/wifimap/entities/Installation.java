/*
 * Gson-bound installation that carries only a push token.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class Installation {
    public String push_token;
}
