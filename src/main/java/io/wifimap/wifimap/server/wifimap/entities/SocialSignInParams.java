package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Wraps a User that holds only the default device fields from its constructor.
 */
public class SocialSignInParams {
    public User user;

    public SocialSignInParams() {
        user = new User();
    }
}
