/*
 * A broadcast receiver whose start method takes a message text and whose onReceive takes an
 * intent; both return at once.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoconnectWiFiStarter extends BroadcastReceiver {
    public static void start(String text) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
