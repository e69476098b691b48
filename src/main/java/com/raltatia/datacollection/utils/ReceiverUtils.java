/*
 * Turns a manifest-declared receiver on or off by building a ComponentName from the receiver's
 * class and passing the new state to PackageManager with DONT_KILL_APP, so the app process keeps
 * running. Any instance of the class selects the same component, and RaltaTiaNdcSdk.appContext
 * must be set before either call.
 */
package com.raltatia.datacollection.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;

/**
 * Switches a receiver declared in the manifest on or off.
 */
public class ReceiverUtils {

    public static void enableReceiver(BroadcastReceiver receiver) {
        setState(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableReceiver(BroadcastReceiver receiver) {
        setState(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    private static void setState(BroadcastReceiver receiver, int state) {
        RaltaTiaNdcSdk.appContext.getPackageManager().setComponentEnabledSetting(
                new ComponentName(RaltaTiaNdcSdk.appContext, receiver.getClass()), state, PackageManager.DONT_KILL_APP);
    }
}
