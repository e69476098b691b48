/*
 * Registers one PhoneStateListener per SIM's TelephonyManager for signal-strength changes and
 * forwards each reading, with its manager, to SignalStrengthMeasurement.recordSignalStrength.
 * start chooses the managers by API level: MultiSimUtils on N and later, otherwise the default
 * manager from the app context. stop unregisters each stored listener with LISTEN_NONE. The
 * manager list and listener map are instance fields of the lazily created singleton, while the
 * single-manager field is static.
 */
package com.raltatia.datacollection.measurements.continuous;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurement;
import com.raltatia.datacollection.utils.MultiSimUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalStrengthMonitor implements ContinuousMonitor {
    private static final String TAG = SignalStrengthMonitor.class.getSimpleName();

    private static SignalStrengthMonitor instance;

    private List<TelephonyManager> simManagers;

    /**
     * Holds the exact listener registered on each manager, so stop can unregister that same
     * object.
     */
    private Map<TelephonyManager, PhoneStateListener> listeners = new HashMap<>();

    /**
     * Assigned only on the pre-N branch of start; the multi-SIM branch leaves it as it was.
     */
    private static TelephonyManager telephonyManager;

    public static SignalStrengthMonitor getInstance() {
        if (instance == null) {
            instance = new SignalStrengthMonitor();
        }

        return instance;
    }

    private SignalStrengthMonitor() {
    }

    /**
     * Uses the manager passed in, not the static field, so each listener reports the SIM it was
     * registered on.
     */
    private PhoneStateListener createListener(final TelephonyManager telephonyManager) {
        PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                SignalStrengthMeasurement.recordSignalStrength(signalStrength, telephonyManager);
            }
        };

        return listener;
    }

    private void registerListeners(List<TelephonyManager> simManagers) {
        for (TelephonyManager telephonyManager : simManagers) {
            PhoneStateListener listener = createListener(telephonyManager);
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

            listeners.put(telephonyManager, listener);
        }
    }

    @Override
    public void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            simManagers = MultiSimUtils.getTelephonyManagers();
        } else {
            simManagers = new ArrayList<>();

            telephonyManager = (TelephonyManager) RaltaTiaNdcSdk
                .appContext.getSystemService(Context.TELEPHONY_SERVICE);
            simManagers.add(telephonyManager);
        }

        // Registration happens for every manager in the list; an empty list from MultiSimUtils
        // means no listener is registered.
        registerListeners(simManagers);
    }

    @Override
    public void stop() {
        // Does nothing if start never ran; listeners stay in the map after being unregistered.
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
