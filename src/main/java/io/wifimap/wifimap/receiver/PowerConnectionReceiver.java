/*
 * Reacts to any broadcast it receives by reading the current battery state, and keeps PowerService
 * running only while the device is charging or full. It reads the state from the sticky
 * battery-changed intent rather than from the incoming intent. It starts the service if it is not
 * already running and stops it otherwise. Any exception is logged instead of escaping onReceive.
 */
package io.wifimap.wifimap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.service.PowerService;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.ServiceUtils;

public class PowerConnectionReceiver extends BroadcastReceiver {

    private static final String TAG = PowerConnectionReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            boolean isPlugged = false;

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Registering a null receiver registers nothing and just returns the last sticky
            // ACTION_BATTERY_CHANGED intent, which is null if none has been sent.
            Intent batteryStatus = WiFiMapApplication.getInstance().registerReceiver(null, filter);
            assert batteryStatus != null;
            if (batteryStatus != null) {

                // -1 is the fallback when the extra is missing; it matches neither the charging
                // nor the full status, so the service gets stopped.
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                isPlugged = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

                if (isPlugged) {
                    // Checking first avoids a repeat startService call, which would deliver
                    // another start command to a service that is already running.
                    if (!ServiceUtils.isServiceRunning(PowerService.class, context)) {
                        context.startService(new Intent(context, PowerService.class));
                    }
                } else {
                    context.stopService(new Intent(context, PowerService.class));
                }
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
