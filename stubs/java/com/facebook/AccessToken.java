/*
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service, not rebuilt): there is no Facebook sign-in here,
 * so no token is current unless one is set (only tests set one, standing for a Facebook account).
 */
package com.facebook;

public final class AccessToken {

    private final String token;

    private static AccessToken current;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }
}
