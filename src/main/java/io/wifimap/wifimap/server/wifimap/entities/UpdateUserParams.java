package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Wraps an existing User under the field named user.
 */
public class UpdateUserParams {
    public User user;

    public UpdateUserParams(User user) {
        this.user = user;
    }
}
