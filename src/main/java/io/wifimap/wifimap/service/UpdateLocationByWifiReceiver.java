/*
 * Hands every received broadcast to the application's job manager as a background
 * UpdateLocationByWifiJob, doing no location work on the receiving thread.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.jobs.UpdateLocationByWifiJob;

/**
 * Starts a job which will get a location update.
 */
public class UpdateLocationByWifiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new UpdateLocationByWifiJob());
    }
}
