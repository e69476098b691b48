/*
 * Stand-in for the Facebook SDK's app-events logger (an ads service, not rebuilt): activation is written to the
 * Android log and sent nowhere.
 */
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activated " + application.getPackageName());
    }
}
