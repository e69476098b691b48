/*
 * Counts started activities across the app and runs the registered action when the first one
 * starts after none were. It relies on one shared instance that the application registers for
 * lifecycle callbacks.
 */
package io.wifimap.wifimap.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground: counts the started activities and runs the registered action each
 * time the count rises from zero.
 */
public class BackgroundDetector implements Application.ActivityLifecycleCallbacks {

    /**
     * The one instance, so the count is shared by all activities.
     */
    private static final BackgroundDetector instance = new BackgroundDetector();

    private int startedActivities;
    private Runnable onForeground;

    public static BackgroundDetector getInstance() {
        return instance;
    }

    /**
     * Unregistering first keeps repeated calls from adding the callbacks twice; the latest
     * Runnable replaces the earlier one.
     */
    public void register(Application application, Runnable onForeground) {
        this.onForeground = onForeground;
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: 0 becomes 1 and fires the action, while 1
        // becomes 2 and does nothing.
        if (startedActivities++ == 0 && onForeground != null) {
            onForeground.run();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going below zero, for example when an activity started before
        // register is stopped.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
