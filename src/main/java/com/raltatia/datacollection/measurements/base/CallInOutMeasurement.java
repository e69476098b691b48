/*
 * Reports whether a call is active or idle, either for the default TelephonyManager through start
 * or for each SIM through startForSims, which stores one result per TelephonyManager. getResult
 * returns the result from start. After startForSims, which resets that result, it looks up the
 * default manager's entry in the map. The default TelephonyManager is fetched once and cached.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Telephony status
 */
public class CallInOutMeasurement implements MultiSimMeasurement, SingleMeasurement {

    private final static String tag = CallInOutMeasurement.class.getSimpleName();
    private CallInOutMeasurementResult result;
    /**
     * Lookups depend on the default manager being equal to one of the managers passed to
     * startForSims; otherwise getResult yields null.
     */
    private Map<TelephonyManager, Saveable> resultsBySim = new HashMap<TelephonyManager, Saveable>();
    private TelephonyManager telephonyManager;

    private boolean hasResults() {
        return resultsBySim != null && !resultsBySim.isEmpty();
    }

    private TelephonyManager getTelephonyManager(){
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }


    @Override
    public Saveable getResult() {
        // Falls back to the entry for the default TelephonyManager, but only when start has not
        // already produced a result.
        if (result == null && hasResults()) {
            // Gives null when the map has no entry for the default manager.
            result = (CallInOutMeasurementResult) resultsBySim.get(getTelephonyManager());
        }
        return result;
    }

    @Override
    /**
     * Method from the boilerplate Measurement interface
     */
    public void start(MeasurementInstruction instruction) {
        this.result = new CallInOutMeasurementResult();
        XLog.log(tag, "perform()");
        // Without a telephony service, the call state stays unknown and the result's event is
        // EMPTY.
        if (getTelephonyManager() != null) {
            result.setCallState(getTelephonyManager().getCallState());
        }

    }

    @Override
    public void startForSims(MeasurementInstruction instruction, List<TelephonyManager> simsToProcess) {
        // Clearing both lets getResult draw on this run's per-SIM entries instead of a result left
        // by an earlier start.
        resultsBySim.clear();
        result = null;
        for (TelephonyManager tm : simsToProcess) {
            CallInOutMeasurementResult resultForSim = new CallInOutMeasurementResult();
            resultForSim.setCallState(tm.getCallState());
            resultsBySim.put(tm, resultForSim);
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CALL_IN_OUT;
    }

    @Override
    public int getType() {
        // The type is always 0.
        return 0;
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        // Returns the same map instance that startForSims clears and refills.
        return resultsBySim;
    }
}
