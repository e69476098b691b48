/*
 * Receives a broadcast carrying a "referrer" string extra and reads it without keeping the value.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReferrerBroadcastReceiver extends BroadcastReceiver {

    public ReferrerBroadcastReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getStringExtra("referrer");
    }

}
