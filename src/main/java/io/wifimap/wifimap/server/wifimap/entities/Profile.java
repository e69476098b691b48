package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Holds a user's name, email and one boolean flag for each of four social networks.
 */
public class Profile {
    public String name;
    public String email;
    public boolean twitter;
    public boolean facebook;
    public boolean vk;
    public boolean foursquare;
}
