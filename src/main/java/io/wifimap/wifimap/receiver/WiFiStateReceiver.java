/*
 * onReceive has an empty body, so every broadcast delivered to this receiver is accepted and
 * nothing happens.
 */
package io.wifimap.wifimap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WiFiStateReceiver extends BroadcastReceiver {
    public WiFiStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
