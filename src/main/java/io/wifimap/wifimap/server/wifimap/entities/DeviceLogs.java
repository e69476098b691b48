/*
 * Body of the device log upload: the log text and the device id.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class DeviceLogs {
    public String log;
    public String device_id;
}
