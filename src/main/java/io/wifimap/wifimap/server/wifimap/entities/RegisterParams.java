package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Builds a User with its constructor's device defaults, then overwrites its email, password and
 * name.
 */
public class RegisterParams {
    public User user;

    public RegisterParams(String email, String password, String name) {
        user = new User();
        user.email = email;
        user.password = password;
        user.name = name;
    }
}
