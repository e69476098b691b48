package com.raltatia.datacollection.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One TelephonyManager per active SIM (API 24+), or the default one.
 */
public class MultiSimUtils {

    /**
     * Cached list, null until first use and replaced as a whole by each refresh.
     */
    private static List<TelephonyManager> telephonyManagers;

    public static synchronized List<TelephonyManager> getTelephonyManagers() {
        // Refreshed lazily on the first call only; later calls get the cached list until
        // refreshTelephonyManagers runs again. RaltaTiaNdcSdk.appContext must be set by then.
        if (telephonyManagers == null) refreshTelephonyManagers();
        return telephonyManagers;
    }

    public static synchronized void refreshTelephonyManagers() {
        Context context = RaltaTiaNdcSdk.appContext;
        TelephonyManager defaultManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<TelephonyManager> managers = new ArrayList<>();
        // createForSubscriptionId needs API 24, so older devices get only the default manager.
        if (Build.VERSION.SDK_INT >= 24) {
            for (SubscriptionInfo info : activeSubscriptions()) {
                managers.add(defaultManager.createForSubscriptionId(info.getSubscriptionId()));
            }
        }
        // No active subscription, a missing permission or an older device all fall back to the
        // default manager, so the list always holds at least one entry.
        if (managers.isEmpty()) managers.add(defaultManager);
        telephonyManagers = managers;
    }

    public static SubscriptionInfo getSubscriptionInfo(TelephonyManager telephonyManager) {
        // Returns null below API 30, and also when no active subscription matches the manager's
        // subscription id.
        if (Build.VERSION.SDK_INT < 30) return null;
        for (SubscriptionInfo info : activeSubscriptions()) {
            if (info.getSubscriptionId() == telephonyManager.getSubscriptionId()) return info;
        }
        return null;
    }

    private static List<SubscriptionInfo> activeSubscriptions() {
        try {
            SubscriptionManager subscriptionManager = (SubscriptionManager) RaltaTiaNdcSdk.appContext
                    .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> list = subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfoList();
            // A missing service or a null list both give an empty list.
            return list == null ? new ArrayList<SubscriptionInfo>() : list;
        } catch (SecurityException e) {
            // Reading subscriptions without the phone-state permission throws SecurityException;
            // it is treated as no subscriptions.
            return new ArrayList<>();
        }
    }
}
