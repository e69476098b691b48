package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Sends email and password as top-level fields, next to a User that holds only the device defaults
 * from its constructor.
 */
public class SignInParams {
    public String email;
    public String password;

    public User user;

    public SignInParams(String email, String password) {
        user = new User();
        this.email = email;
        this.password = password;
    }

}
