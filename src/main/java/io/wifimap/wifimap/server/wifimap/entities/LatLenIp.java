package io.wifimap.wifimap.server.wifimap.entities;

/**
 * The caller's public ip as the server sees it.
 */
public class LatLenIp {
    public String ip;

    public String getIp() {
        return ip;
    }
}
