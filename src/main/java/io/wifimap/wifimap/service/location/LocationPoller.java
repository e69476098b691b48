/*
 * Runs on each broadcast it receives: it queues a background statistics job and then toggles
 * WifiInformationService. The service is stopped if its setting is off or it is already running,
 * and started otherwise.
 */
package io.wifimap.wifimap.service.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.jobs.SendDataStatisticJob;
import io.wifimap.wifimap.service.WifiInformationService;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LogActivity;
import io.wifimap.wifimap.utils.ServiceUtils;

public class LocationPoller extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
        WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new SendDataStatisticJob());

        // With the setting on, receipts alternate. If the service is running it is stopped, so the
        // next receipt finds it stopped and starts it again.
        if (!Settings.isWifiInformationService() || ServiceUtils.isServiceRunning(WifiInformationService.class, context)) {
            context.stopService(new Intent(context, WifiInformationService.class));
        } else {
            LogActivity.sendLog(" start scan from timer", context);
            context.startService(new Intent(context, WifiInformationService.class));
        }
    }
}
