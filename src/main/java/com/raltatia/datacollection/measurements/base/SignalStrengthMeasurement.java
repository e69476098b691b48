/*
 * Tracks the latest signal strength per SIM by keeping one mutable result object for each
 * TelephonyManager in a static map, plus a pointer to whichever result was updated last. Updates
 * arrive through the static recordSignalStrength, and getResult and getSimResults only read that
 * shared state. Because the state is static, every instance of this class sees the same results.
 * getRequiredListeners names the monitor that must be running for updates to arrive at all.
 */
package com.raltatia.datacollection.measurements.base;

import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.continuous.SignalStrengthMonitor;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SignalStrengthMeasurement
 * <p>
 * This measurement relies on the SignalStrengthMonitor to collect the signal
 * strength data. Results are recorded whenever a signal strength update is passed
 * to {@link #recordSignalStrength}, not when the measurement is started.
 */
public class SignalStrengthMeasurement implements HasRequiredListeners, MultiSimMeasurement, SingleMeasurement {

    private static final String tag = SignalStrengthMeasurement.class.getSimpleName();
    /**
     * Starts as an empty result, so getResult never returns null before the first update; every
     * field of that empty result reads as null because it holds no snapshot yet.
     */
    private static SignalStrengthMeasurementResult latestResult = new SignalStrengthMeasurementResult();

    /**
     * Mapping for multi-sim scenario, there shall exists one result per manager.
     */
    private static Map<TelephonyManager, Saveable> resultsByManager = new HashMap<TelephonyManager, Saveable>();

    public static void recordSignalStrength(final SignalStrength signalStrength,
                                            final TelephonyManager manager) {
        final SignalStrengthMeasurementResult result;
        // Each manager keeps a single result object that is updated in place, so a later update
        // for the same SIM replaces its earlier snapshot and does not add an entry.
        if (resultsByManager.containsKey(manager)) {
            // Within this class, map entries are only added by the else branch below, which always
            // stores a SignalStrengthMeasurementResult, so the cast matches those entries.
            result = (SignalStrengthMeasurementResult) resultsByManager.get(manager);
            result.setSignalStrength(signalStrength, manager);
        } else {
            result = new SignalStrengthMeasurementResult();
            result.setSignalStrength(signalStrength, manager);
            resultsByManager.put(manager, result);
        }
        // Points at whichever SIM reported last; for example, an update for SIM A followed by one
        // for SIM B makes getResult return B's result.
        latestResult = result;
    }

    @Override
    public Saveable getResult() {
        return latestResult;
    }

    @Override
    public void start(MeasurementInstruction schedule) {
    }

    @Override
    public void startForSims(MeasurementInstruction instruction, List<TelephonyManager> managers) {
    }

    @Override
    public com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass getMeasurementClass() {
        return com.raltatia.datacollection.measurements.MeasurementManager.MeasurementClass.SIGNAL_STRENGTH;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        final Set<ContinuousMonitor> required = new HashSet<ContinuousMonitor>();
        // The monitor is fetched through its getInstance accessor and placed in a new set on each
        // call.
        required.add(SignalStrengthMonitor.getInstance());
        return required;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        // Returns the live map itself, so callers see later updates and any change they make to it
        // affects this class.
        return resultsByManager;
    }
}
