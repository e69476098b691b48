/*
 * Broadcast receiver for connectivity changes that also takes part in scheduling as an event
 * monitor. startMonitoring and stopMonitoring pass this object to ReceiverUtils to enable or
 * disable it. Receipt only writes a log line and sends nothing to the service.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.utils.ReceiverUtils;
import com.raltatia.datacollection.utils.XLog;

public class ConnectivityChangeReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static final String tag = ConnectivityChangeReceiver.class.getSimpleName();

    @Override
    public void startMonitoring() {
        ReceiverUtils.enableReceiver(this);
    }

    @Override
    public void stopMonitoring() {
        ReceiverUtils.disableReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Logging is the only effect, so no ScheduleManager event comes from this receiver.
        XLog.log(tag, "onReceive");
    }
}
