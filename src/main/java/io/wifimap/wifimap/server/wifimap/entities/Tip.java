package io.wifimap.wifimap.server.wifimap.entities;

/**
 * A user's tip on a venue: the Wi-Fi password (and captive-portal login) with a comment.
 */
public class Tip {
    public long id;
    public long createdAt;
    public String user;
    public Long owner_id;
    public String text;
    public String login;
    public String password;
    public Boolean captive_portal_mode;
    public String captive_login;
    public String captive_password;
}
