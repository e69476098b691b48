/*
 * Dispatches the two Wi-Fi broadcasts to four singleton receivers, passing on the same context and
 * intent. Each of those receivers then sends its own event.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.raltatia.datacollection.utils.ReceiverUtils;

/**
 * The manifest receiver of the Wi-Fi broadcasts (declared disabled; start and stop switch it):
 * Wi-Fi state changes go to WifiOnReceiver or WifiOffReceiver, network state changes to
 * WifiConnectedReceiver or WifiDisconnectedReceiver.
 */
public class WifiChangeReceiver extends BroadcastReceiver {
    private static WifiChangeReceiver instance;

    public static WifiChangeReceiver getInstance() {
        if (instance == null) {
            instance = new WifiChangeReceiver();
        }
        return instance;
    }

    /**
     * Callers are not counted here: one stop call switches the receiver off for every monitor that
     * relies on it.
     */
    public void startMonitoring() {
        ReceiverUtils.enableReceiver(this);
    }

    public void stopMonitoring() {
        ReceiverUtils.disableReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra defaults to WIFI_STATE_UNKNOWN and sends nothing. The enabling and
            // disabling states are ignored too, so only the settled enabled or disabled state is
            // forwarded.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                WifiOnReceiver.getInstance().onReceive(context, intent);
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                WifiOffReceiver.getInstance().onReceive(context, intent);
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing network info sends nothing. Connected is checked first, and only the
            // DISCONNECTED state counts as a disconnect, so states such as CONNECTING or
            // DISCONNECTING are dropped.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                WifiConnectedReceiver.getInstance().onReceive(context, intent);
            } else if (info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                WifiDisconnectedReceiver.getInstance().onReceive(context, intent);
            }
        }
    }
}
