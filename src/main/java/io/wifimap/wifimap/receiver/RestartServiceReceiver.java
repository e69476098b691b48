/*
 * Keeps the Wi-Fi information service in step with the stored setting each time a broadcast
 * arrives.
 */
package io.wifimap.wifimap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.service.WifiInformationService;
import io.wifimap.wifimap.settings.Settings;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts or stops the information service according to the stored setting
        if (Settings.isWifiInformationService()) {
            Intent serviceIntent = new Intent(context.getApplicationContext(), WifiInformationService.class);
            // Starting a service that is already running only delivers another start command,
            // never a second instance.
            context.startService(serviceIntent);
        } else {
            Intent serviceIntent = new Intent(context.getApplicationContext(), WifiInformationService.class);
            // Stopping a service that is not running does nothing.
            context.stopService(serviceIntent);
        }
    }
}
