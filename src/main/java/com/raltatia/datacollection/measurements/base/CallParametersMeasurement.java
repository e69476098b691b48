/*
 * Measures nothing itself: each start exposes the one shared CallParametersMeasurementResult. It
 * names the SignalStrengthMonitor instance as its only required listener.
 */
package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.continuous.SignalStrengthMonitor;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashSet;
import java.util.Set;

public class CallParametersMeasurement implements HasRequiredListeners, SingleMeasurement {

    private final static String tag = CallParametersMeasurement.class.getSimpleName();
    private CallParametersMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    /**
     * Method from the boilerplate Measurement interface
     */
    public void start(MeasurementInstruction instruction) {
        XLog.log(tag, "perform()");
        // Each start yields the same object, so its values carry over between runs and are
        // whatever the setters last stored.
        this.result = CallParametersMeasurementResult.getInstance();
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CALL_PARAMETERS;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        // Builds a new one-element set on each call.
        HashSet<ContinuousMonitor> requiredListeners = new HashSet<ContinuousMonitor>();
        requiredListeners.add(SignalStrengthMonitor.getInstance());
        return requiredListeners;
    }

    @Override
    public int getType() {
        return 0;
    }

}
