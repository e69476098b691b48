/*
 * Stand-in for the VK SDK 1.x VKUIHelper (a sign-in service, not rebuilt): it keeps the application context of the
 * last activity handed to it. The stand-in starts no VK activity, so no activity result is its own.
 */
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class VKUIHelper {

    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        applicationContext = activity.getApplicationContext();
    }
}
