/*
 * A started service that watches for screen-off broadcasts for as long as it lives. The receiver
 * is registered in onCreate and unregistered in onDestroy. Each screen-off starts
 * LockScreenActivity in a new task.
 */
package io.wifimap.wifimap.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import io.wifimap.wifimap.ui.activities.LockScreenActivity;

/**
 * Runs while the device charges (PowerConnectionReceiver starts and stops it): each time the
 * screen goes off it puts LockScreenActivity over the keyguard.
 */
public class PowerService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
            // context, not from an activity.
            startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Android delivers ACTION_SCREEN_OFF only to receivers registered at runtime, so it is
        // registered here rather than in the manifest.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent, which this method ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is refused.
        return null;
    }
}
