/*
 * Gson-bound user reference: id and name, both nullable.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class LikedByUser {
    public Long id;
    public String name;
}
