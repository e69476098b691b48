/*
 * Registers one PhoneStateListener per SIM's TelephonyManager for service-state changes and
 * forwards each change, along with its manager, to ServiceStateMeasurement. On API 24 (N) and
 * later, start takes the manager list from MultiSimUtils; on earlier versions it uses the single
 * default manager from the app context. stop unregisters the stored listener of each manager in
 * the list saved by the last start. The singleton, the listener map and the manager list are all
 * static.
 */
package com.raltatia.datacollection.measurements.continuous;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurement;
import com.raltatia.datacollection.utils.MultiSimUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceStateMonitor implements ContinuousMonitor {

    private static final String TAG = ServiceStateMonitor.class.getSimpleName();
    private static ServiceStateMonitor instance;
    /**
     * Keeps the exact listener registered on each manager, because stop must pass that same object
     * with LISTEN_NONE; a later start with the same manager overwrites its entry.
     */
    private static Map<TelephonyManager, PhoneStateListener> listeners = new HashMap<>();
    private static List<TelephonyManager> simManagers;

    public static ServiceStateMonitor getInstance() {
        if (instance == null) {
            instance = new ServiceStateMonitor();
        }

        return instance;
    }

    private ServiceStateMonitor() {
    }

    /**
     * The listener captures its own manager, so ServiceStateMeasurement can tell which SIM
     * reported the change.
     */
    private PhoneStateListener createListener(final TelephonyManager telephonyManager) {
        PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                ServiceStateMeasurement.onServiceStateChanged(serviceState, telephonyManager);
            }
        };

        return listener;
    }

    private void registerListeners(List<TelephonyManager> simManagers) {
        for (TelephonyManager telephonyManager : simManagers) {
            PhoneStateListener listener = createListener(telephonyManager);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_SERVICE_STATE);

            listeners.put(telephonyManager, listener);
        }
    }

    @Override
    public void start() {
        // On API 24 and up the multi-SIM helper supplies the managers; below that only the default
        // manager is listened to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            simManagers = MultiSimUtils.getTelephonyManagers();
        } else {
            simManagers = new ArrayList<>();

            TelephonyManager telephonyManager = (TelephonyManager) RaltaTiaNdcSdk
                .appContext.getSystemService(Context.TELEPHONY_SERVICE);

            simManagers.add(telephonyManager);
        }

        registerListeners(simManagers);
    }

    @Override
    public void stop() {
        // If start never ran there is nothing to unregister. Entries stay in the map afterwards;
        // only the callbacks stop.
        if (simManagers != null) {
            for (TelephonyManager telephonyManager : simManagers) {
                PhoneStateListener listener = listeners.get(telephonyManager);
                if (listener != null) {
                    telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            }
        }
    }
}
