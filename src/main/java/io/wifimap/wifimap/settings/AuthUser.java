/*
 * Immutable snapshot of the signed-in user, built either field by field or from a sign-in reply. A
 * reply with no profile leaves name and email null.
 */
package io.wifimap.wifimap.settings;

import io.wifimap.wifimap.server.wifimap.entities.SignInResult;

/**
 * The signed-in user as Settings stores it. A user with neither name nor email is anonymous.
 */
public class AuthUser {

    public static final String EMPTY_TOKEN = "";

    private final long id;
    private final String name;
    private final String email;
    private final String token;
    private final String socialNetwork;

    public AuthUser(long id, String name, String email, String token, String socialNetwork) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.token = token;
        this.socialNetwork = socialNetwork;
    }

    /**
     * session_token becomes the token. The id is copied as is.
     */
    public AuthUser(SignInResult result) {
        this(result.id,
                result.profile != null ? result.profile.name : null,
                result.profile != null ? result.profile.email : null,
                result.session_token,
                result.socialNetwork);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getSocialNetwork() {
        return socialNetwork;
    }

    /**
     * Null and empty count the same. A user with name "" and email null is anonymous, and any
     * non-empty name or email makes it not.
     */
    public boolean isAnonymous() {
        return (name == null || name.isEmpty()) && (email == null || email.isEmpty());
    }
}
