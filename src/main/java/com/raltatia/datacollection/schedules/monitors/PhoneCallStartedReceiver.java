/*
 * Forwards CALL_STARTED to the service with the received intent, and does nothing else on receipt.
 * Starting and stopping delegate to PhoneStateReceiver.getInstance(), which PhoneCallEndedReceiver
 * also uses, so stopping either class calls stop on that receiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.XLog;

public class PhoneCallStartedReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static PhoneCallStartedReceiver instance;
    private static final String tag = PhoneCallStartedReceiver.class.getSimpleName();

    /**
     * Private, so in code getInstance is the only way to get an object.
     */
    private PhoneCallStartedReceiver() {
    }

    public static PhoneCallStartedReceiver getInstance() {
        if (instance == null) {
            instance = new PhoneCallStartedReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        XLog.log(tag, "startMonitoring");
        // This class does no registration of its own; PhoneStateReceiver does the listening.
        PhoneStateReceiver.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        PhoneStateReceiver.getInstance().stopMonitoring();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        XLog.log(tag, "onReceive");
        // Unlike the call-ended receiver, no call parameters are recorded before the event is
        // sent.
        RoutineManager.sendEventToService(ScheduleManager.Event.CALL_STARTED, intent);
    }
}
