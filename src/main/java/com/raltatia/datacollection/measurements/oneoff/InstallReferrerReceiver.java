/*
 * Handles an install broadcast: reads its referrer string extra, logs it and hands it to
 * InstallReferrer.handleReferrer, logging instead of throwing if anything fails.
 */
package com.raltatia.datacollection.measurements.oneoff;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.measurements.invariable.InstallReferrer;
import com.raltatia.datacollection.utils.XLog;

public class InstallReferrerReceiver extends BroadcastReceiver {
    private static final String TAG = InstallReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An intent without this extra gives null, which is still logged and passed on.
            String referrer = intent.getStringExtra("referrer");
            XLog.debug(TAG, "Install referrer " + referrer);
            InstallReferrer.handleReferrer(referrer);
        } catch (Exception e) {
            XLog.error(TAG, "Could not get referrer, perhaps it was not set.");
        }
    }
}
