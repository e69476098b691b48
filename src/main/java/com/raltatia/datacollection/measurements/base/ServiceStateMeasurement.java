/*
 * Keeps one ServiceStateMeasurementResult per TelephonyManager, filled by the static
 * onServiceStateChanged, and separately remembers whichever result changed last. getResult returns
 * that last result and getSimResults the whole map. Both are static, so every instance of this
 * class reports the same data. start and startForSims do nothing. getRequiredListeners names
 * ServiceStateMonitor as the listener this measurement needs.
 */
package com.raltatia.datacollection.measurements.base;

import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.continuous.ServiceStateMonitor;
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
 * Service state arrives through ServiceStateMonitor callbacks, not through start. This class only
 * reports what those callbacks have stored.
 */
public class ServiceStateMeasurement implements MultiSimMeasurement, SingleMeasurement, HasRequiredListeners {

    private static final String TAG = ServiceStateMeasurement.class.getSimpleName();
    /**
     * Keyed by TelephonyManager object: a manager's first callback creates its entry, and later
     * callbacks update that entry's state in place.
     */
    private static Map<TelephonyManager,Saveable> resultsByManager = new HashMap<>();
    /**
     * Starts as a result with no ServiceState, so getResult before any callback gives a result
     * whose columns are all null.
     */
    private static ServiceStateMeasurementResult lastResult = new ServiceStateMeasurementResult();

    public static void onServiceStateChanged(ServiceState serviceState, TelephonyManager tm) {
        ServiceStateMeasurementResult result;
        // The existing result is changed in place, so references already returned by getResult or
        // getSimResults see the new state.
        if (resultsByManager.containsKey(tm)) {
            final ServiceStateMeasurementResult originalResult =
                    (ServiceStateMeasurementResult) resultsByManager.get(tm);
            result = originalResult;
            result.setServiceState(serviceState);
        } else {
            result = new ServiceStateMeasurementResult();
            result.setServiceState(serviceState);
            resultsByManager.put(tm, result);
        }
        // Points at the result of whichever SIM reported most recently.
        lastResult = result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
    }



    @Override
    public void startForSims(MeasurementInstruction instruction, List<TelephonyManager> tms) {
        // Nop
    }

    @Override
    public Saveable getResult() {
        return lastResult;
    }




    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        HashSet<ContinuousMonitor> set = new HashSet<>();
        // A new set on each call, holding the single monitor instance.
        set.add(ServiceStateMonitor.getInstance());
        return set;
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        // Returns the static map itself rather than a copy, so changes made by a caller affect
        // later reads.
        return resultsByManager;
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.SERVICE_STATE;
    }

    @Override
    public int getType() {
        return 0;
    }


}
