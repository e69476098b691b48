/*
 * Splits the phone-state broadcast into call-start and call-end events by passing the same intent
 * to the matching singleton receiver. Monitoring is switched through ReceiverUtils rather than by
 * registering at runtime.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.utils.ReceiverUtils;

/**
 * The manifest receiver of PHONE_STATE (declared disabled; start and stop switch it): off-hook
 * goes to PhoneCallStartedReceiver, idle to PhoneCallEndedReceiver.
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private static PhoneStateReceiver instance;

    /**
     * Created lazily without locking, so it expects to be called from one thread.
     */
    public static PhoneStateReceiver getInstance() {
        if (instance == null) {
            instance = new PhoneStateReceiver();
        }
        return instance;
    }

    public void startMonitoring() {
        ReceiverUtils.enableReceiver(this);
    }

    public void stopMonitoring() {
        ReceiverUtils.disableReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Only off-hook and idle are forwarded. Ringing, any other state or a missing extra sends
        // nothing.
        if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            PhoneCallStartedReceiver.getInstance().onReceive(context, intent);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            PhoneCallEndedReceiver.getInstance().onReceive(context, intent);
        }
    }
}
