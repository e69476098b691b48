/*
 * Gson-bound device record. user_wants_push reads false when absent.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class Device {
    public String country;
    public boolean user_wants_push;
}
