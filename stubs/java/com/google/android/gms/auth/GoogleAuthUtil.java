/*
 * Stand-in for Google Play services' GoogleAuthUtil (a sign-in service, not rebuilt): there is no Google account
 * service here, so no token is ever given and there is none to clear.
 */
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        throw new GoogleAuthException("No Google sign-in service: no token for " + accountName);
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
