/*
 * Stand-in for the Facebook SDK's start-up (a sign-in and ads service, not rebuilt): it keeps the application
 * context and talks to no server.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
