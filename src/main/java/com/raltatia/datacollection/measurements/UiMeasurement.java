/*
 * Runs six network-context measurements as one and gives listeners a single combined result. start
 * stores the instruction, starts each sub-measurement and posts one delayed refresh. When the
 * refresh runs, the non-null sub-results are gathered into one result labelled with the
 * instruction, which is kept as the last result and passed to every listener. The delay is the
 * largest getType value among the sub-measurements, worked out once when the class loads.
 * getRequiredListeners joins the monitors that the sub-measurements need.
 */
package com.raltatia.datacollection.measurements;

import android.os.Handler;

import com.raltatia.datacollection.measurements.base.CellInfoMeasurement;
import com.raltatia.datacollection.measurements.base.CurrentWifiMeasurement;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurement;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurement;
import com.raltatia.datacollection.measurements.base.SubscriptionMeasurement;
import com.raltatia.datacollection.measurements.base.WifiConnectedMeasurement;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.OnMeasurementListener;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Combines several single measurements describing the current network context
 * into one result and passes it to the registered listeners.
 */
public class UiMeasurement implements HasRequiredListeners, SingleMeasurement {

    /**
     * This is a collection of measurements.
     */
    private final static SingleMeasurement[] measurements = {
            new SignalStrengthMeasurement(),
            new CellInfoMeasurement(),
            new CurrentWifiMeasurement(),
            new WifiConnectedMeasurement(),
            new ServiceStateMeasurement(),
            new SubscriptionMeasurement(),
    };

    /**
     * All of this state is static and shared by every UiMeasurement. The most recent start call
     * replaces the stored instruction.
     */
    private static final String TAG = UiMeasurement.class.getSimpleName();
    private static GenericMeasurementResult lastResult;
    private static MeasurementInstruction instruction;

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * the refresh runs on that thread. That thread must have a Looper, or creating the Handler
     * throws.
     */
    private static Handler handler = new Handler();
    private static Runnable refreshRunnable;
    private static long refreshInterval;

    /**
     * Iterating a copy-on-write set works on a snapshot, so listeners can be added or removed
     * while notifications run. Adding the same listener twice has no effect.
     */
    static Set<OnMeasurementListener> listeners = new CopyOnWriteArraySet<>();

    private static void computeResult() {

        // start must have run first to set the instruction.
        if(instruction == null){
            throw new IllegalStateException("Was perform not called?");
        }

        GenericMeasurementResult.Builder b = CoreMeasurementResult.builder();

        // Results are added in array order. getResult is called twice per measurement, once for
        // the null check and once to add the value.
        for (SingleMeasurement m : measurements) {
            if(m.getResult() != null){
                b.addSaveable(m.getResult());
            }
        }

        // Replaces the previous combined result. getResult returns this new one from now on.
        lastResult = b.setName(instruction.getLabel()).build();
        notifyListeners();
    }


    private static void notifyListeners() {
        for(OnMeasurementListener l : listeners){
            l.onMeasurement(lastResult);
        }
    }

    @Override
    public Saveable getResult() {
        // Null until the first delayed refresh has run.
        return lastResult;
    }

    static {
        // Static initializers run in the order they appear, so the measurements array above is
        // ready when this getType call loops over it. For example, sub-types of 100, 500 and 250
        // give a 500 ms delay.
        refreshInterval = new UiMeasurement().getType();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                computeResult();
            }
        };
    }

    @Override
    public void start(MeasurementInstruction instruction) {

        UiMeasurement.instruction = instruction;
        // Sub-measurements start before the refresh is posted, so each has the whole delay to
        // produce a result.
        for (SingleMeasurement m : measurements) {
            m.start(instruction);
        }


        // This is a one-shot post. computeResult does not repost, so each start call schedules
        // exactly one refresh.
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.UI;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        // Monitors that count as equal collapse into one entry when several sub-measurements need
        // the same one.
        Set<ContinuousMonitor> requiredListeners = new HashSet<>();

        for(SingleMeasurement m : measurements){
            if(m instanceof  HasRequiredListeners) {
                requiredListeners.addAll(((HasRequiredListeners) m).getRequiredListeners());
            }
        }

        XLog.log(TAG, "Nr required listeners ", requiredListeners.size());

        return requiredListeners;
    }

    @Override
    public int getType() {
        // With at least one sub-measurement, the -1 start value is replaced unless every type is
        // below -1.
        int max = -1;
        for (SingleMeasurement m : measurements) {
            max = Math.max(max, m.getType());
        }

        return max;
    }
}
