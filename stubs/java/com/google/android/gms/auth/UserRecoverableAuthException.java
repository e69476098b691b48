/*
 * Stand-in for Google Play services' UserRecoverableAuthException (a sign-in service, not rebuilt): the user must
 * act on the intent before a token can be had. The stand-in sign-in never asks for that.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
