/*
 * Handles the call-ended broadcast. It stores the disconnect cause and message in the shared
 * CallParametersMeasurementResult, then forwards CALL_ENDED to the service with the received
 * intent. startMonitoring and stopMonitoring delegate to PhoneStateReceiver.getInstance(), and
 * PhoneCallStartedReceiver delegates there too, so stopping either class also calls stop on that
 * receiver.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.measurements.base.CallParametersMeasurementResult;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.HasManifestReceiver;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.XLog;

public class PhoneCallEndedReceiver extends BroadcastReceiver implements EventMonitor, HasManifestReceiver {
    private static PhoneCallEndedReceiver instance;
    private static final String tag = PhoneCallEndedReceiver.class.getSimpleName();

    /**
     * Private, so in code getInstance is the only way to get an object.
     */
    private PhoneCallEndedReceiver() {
    }

    public static PhoneCallEndedReceiver getInstance() {
        if (instance == null) {
            instance = new PhoneCallEndedReceiver();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        XLog.log(tag, "startMonitoring");
        // Listening is delegated to PhoneStateReceiver and is not set up by this class.
        PhoneStateReceiver.getInstance().startMonitoring();
    }

    @Override
    public void stopMonitoring() {
        PhoneStateReceiver.getInstance().stopMonitoring();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        XLog.log(tag, "onReceive");
        // If either extra is absent, getStringExtra returns null and null is what gets stored.
        String disconnectCause = intent.getStringExtra("android.telecom.extra.CALL_DISCONNECT_CAUSE");
        String disconnectMessage = intent.getStringExtra("android.telecom.extra.CALL_DISCONNECT_MESSAGE");
        XLog.log(tag, "disconnectMessage", disconnectMessage);
        XLog.log(tag, "disconnectCause ", disconnectCause);
        // The values are stored before CALL_ENDED is sent, so the shared result already holds this
        // call's values when the event goes out.
        CallParametersMeasurementResult.getInstance().setCodeAndMessage(disconnectCause, disconnectMessage);

        // The original intent is passed along, so the service sees the same extras.
        RoutineManager.sendEventToService(ScheduleManager.Event.CALL_ENDED, intent);
    }
}
