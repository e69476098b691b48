package com.raltatia.datacollection.measurements;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.AppDataUsageMeasurement;
import com.raltatia.datacollection.measurements.base.BatteryMeasurement;
import com.raltatia.datacollection.measurements.base.CellInfoMeasurement;
import com.raltatia.datacollection.measurements.base.CurrentWifiMeasurement;
import com.raltatia.datacollection.measurements.base.DataUsageMeasurement;
import com.raltatia.datacollection.measurements.base.HumidityMeasurement;
import com.raltatia.datacollection.measurements.base.LightMeasurement;
import com.raltatia.datacollection.measurements.base.LocationMeasurement;
import com.raltatia.datacollection.measurements.base.OrientationMeasurement;
import com.raltatia.datacollection.measurements.base.PermissionMeasurement;
import com.raltatia.datacollection.measurements.base.PressureMeasurement;
import com.raltatia.datacollection.measurements.base.ScreenMeasurement;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurement;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurement;
import com.raltatia.datacollection.measurements.base.SignificantMotionMeasurementStrategy;
import com.raltatia.datacollection.measurements.base.StepOccurredMeasurementStrat;
import com.raltatia.datacollection.measurements.base.SubscriptionMeasurement;
import com.raltatia.datacollection.measurements.base.TemperatureMeasurement;
import com.raltatia.datacollection.measurements.base.TimeMeasurement;
import com.raltatia.datacollection.measurements.base.TimeMeasurementResult;
import com.raltatia.datacollection.measurements.base.WifiConnectedMeasurement;
import com.raltatia.datacollection.measurements.base.WifiOnOffMeasurement;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.Measurement;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.OnMeasurementListener;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.MultiSimUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Starts every sub-measurement, waits for the slowest one, then merges their results into one
 * composite_measurements row and notifies the static listeners.
 */
public class CoreMeasurement implements HasDbTable, HasRequiredListeners, MultiSimMeasurement, SingleMeasurement {
    /**
     * Results are added to the builder in this order. A sub-measurement whose result is null is
     * left out of the composite.
     */
    private final SingleMeasurement[] measurements = new SingleMeasurement[]{
            new LocationMeasurement(),
            new ScreenMeasurement(),
            new TimeMeasurement(),
            new SignalStrengthMeasurement(),
            new PressureMeasurement(),
            new LightMeasurement(),
            new TemperatureMeasurement(),
            new HumidityMeasurement(),
            new CellInfoMeasurement(),
            new CurrentWifiMeasurement(),
            new WifiConnectedMeasurement(),
            new ServiceStateMeasurement(),
            new BatteryMeasurement(),
            new OrientationMeasurement(),
            new SignificantMotionMeasurementStrategy(),
            new StepOccurredMeasurementStrat(),
            new SubscriptionMeasurement(),
            new WifiOnOffMeasurement(),
            new DataUsageMeasurement(),
            new PermissionMeasurement(),
            new AppDataUsageMeasurement()
    };
    private static final String TAG = CoreMeasurement.class.getSimpleName();
    /**
     * This is shared by all instances. A reading with the same timestamp and label as the last
     * saved one is not saved again.
     */
    private static long lastTimestamp = 0L; //Important to avoid duplicates
    private static String lastMeasurementName = "";
    /**
     * The set is copy-on-write so a listener can remove itself during notifyListeners.
     * CoreMeasurementSession's listener does exactly that.
     */
    private static Set<OnMeasurementListener> listeners = new CopyOnWriteArraySet<>();
    private GenericMeasurementResult result;
    private Map<TelephonyManager, Saveable> resultsBySim;
    private MeasurementInstruction instruction;
    /**
     * Returns the newest 3000 rows first.
     */
    private String query = "select * from " + getTableName() + " order by _id desc limit 3000";

    /**
     * Collects one SIM's view. Multi-SIM sub-measurements give their entry for this
     * TelephonyManager, and a missing entry is skipped. The others give their single result.
     */
    private GenericMeasurementResult buildResult(TelephonyManager telephonyManager) {
        GenericMeasurementResult.Builder builder = CoreMeasurementResult.builder();

        builder.setName(instruction.getLabel());
        for (SingleMeasurement measurement : this.measurements) {
            Saveable saveable;

            if (MultiSimMeasurement.class.isAssignableFrom(measurement.getClass())) {
                saveable = ((MultiSimMeasurement) measurement).getSimResults().get(telephonyManager);
            } else {
                saveable = measurement.getResult();
            }

            if (saveable != null) {
                builder.addSaveable(saveable);
            }
        }

        return builder.build();
    }

    public static void addListener(OnMeasurementListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(OnMeasurementListener listener) {
        listeners.remove(listener);
    }

    private void finishMeasurement() {
        // start sets instruction. Getting here without it means the delayed callback ran with no
        // prior start.
        if (instruction == null) {
            throw new IllegalStateException("Was perform not called?");
        }
        GenericMeasurementResult.Builder builder = CoreMeasurementResult.builder();

        for (SingleMeasurement measurement : this.measurements) {
            if (measurement.getResult() != null) {
                builder.addSaveable(measurement.getResult());
            }
        }

        result = builder.setName(instruction.getLabel())
                .build();

        if (instruction.isEnabled()) {
            // TimeMeasurement must have produced a result, because its time is the key for the
            // duplicate check.
            final long timestamp = ((TimeMeasurementResult) result.getSaveable(TimeMeasurementResult.class)).getTimeMillis();
            boolean okToSave = true;

            // Both timestamp and label must match. Two different routines finishing in the same
            // millisecond are both saved.
            if (timestamp == lastTimestamp &&
                    instruction.getLabel().equals(lastMeasurementName)) {
                okToSave = false;
                XLog.log(TAG, "Insufficient time between readings");
            } else {
                XLog.log(TAG, "OK: sufficient time!");
            }

            if (okToSave) {
                lastTimestamp = timestamp;
                lastMeasurementName = instruction.getLabel();

                MeasurementDatabase.getInstance().saveCompositeMeasurement(result);
            }
        }

        // Listeners are notified even when the instruction is disabled or the reading was a
        // duplicate. CoreMeasurementSession relies on the disabled case.
        notifyListeners();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void finishMultiSimMeasurement() {
        if (instruction == null) {
            throw new IllegalStateException("Was perform not called?");
        }

        resultsBySim = new HashMap<>();
        List<TelephonyManager> telephonyManagers = MultiSimUtils.getTelephonyManagers();

        // The first SIM's result supplies the timestamp for the duplicate check. get(0) needs at
        // least one TelephonyManager.
        GenericMeasurementResult firstResult = buildResult(telephonyManagers.get(0));
        final long timestamp = ((TimeMeasurementResult) firstResult.getSaveable(TimeMeasurementResult.class)).getTimeMillis();
        boolean okToSave = true;

        if (timestamp == lastTimestamp &&
                instruction.getLabel().equals(lastMeasurementName)) {
            okToSave = false;
            XLog.log(TAG, "Insufficient time between readings");
        } else {
            XLog.log(TAG, "OK: sufficient time!");
        }

        // Unlike the single-SIM path, a duplicate here also skips notifying listeners. The enabled
        // check is applied to each SIM's row.
        if (okToSave) {
            lastTimestamp = timestamp;
            lastMeasurementName = instruction.getLabel();

            for (TelephonyManager telephonyManager : telephonyManagers) {
                GenericMeasurementResult measurementResult = buildResult(telephonyManager);
                resultsBySim.put(telephonyManager, measurementResult);
                if (instruction.isEnabled()) {
                    MeasurementDatabase.getInstance().saveCompositeMeasurement(measurementResult);
                }
            }

            // result is rebuilt for the first SIM, so getResult and listeners see that SIM's
            // values.
            result = buildResult(telephonyManagers.get(0));

            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (OnMeasurementListener listener : listeners) {
            listener.onMeasurement(result);
        }
    }

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void pruneRows(int startId, int endId) {
        // Aggregates are updated from the rows before they are deleted. Both ids are inclusive
        // bounds.
        MeasurementDatabase.getInstance().updateAggregateDbs(MeasurementDatabase.getInstance().getDatabase(), startId, endId);
        DbUtils.executeSql(MeasurementDatabase.getInstance().getDatabase(), "delete from " + getTableName() + " where _id<=" + endId + " and _id>=" + startId);
        DbUtils.compact(MeasurementDatabase.getInstance().getDatabase(), getTableName());
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        this.instruction = instruction;
        for (Measurement measurement : this.measurements) {
            measurement.start(instruction);
        }

        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one. The delay in milliseconds is getType(), the longest sub-measurement time, so
        // every sub-measurement has had its full time before results are gathered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishMeasurement();
            }
        }, getType());
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void startForSims(MeasurementInstruction instruction, List<TelephonyManager> telephonyManagers) {
        // SIMs are read from MultiSimUtils after a refresh rather than from the parameter, so the
        // current set of SIMs is used.
        MultiSimUtils.refreshTelephonyManagers();
        List<TelephonyManager> simManagers = MultiSimUtils.getTelephonyManagers();

        this.instruction = instruction;

        for (SingleMeasurement measurement : this.measurements) {
            if (MultiSimMeasurement.class.isAssignableFrom(measurement.getClass())) {
                MultiSimMeasurement multiSimMeasurement = (MultiSimMeasurement) measurement;
                multiSimMeasurement.startForSims(instruction, simManagers);
            } else {
                measurement.start(instruction);
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishMultiSimMeasurement();
            }
        }, getType());
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CORE;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        XLog.log(TAG, "getRequiredListeners");
        Set<ContinuousMonitor> requiredListeners = new HashSet<>();
        for (Measurement measurement : this.measurements) {
            // Only sub-measurements implementing HasRequiredListeners contribute, and the set
            // merges monitors required by more than one of them.
            boolean hasRequiredListeners = measurement instanceof HasRequiredListeners;
            if (hasRequiredListeners) {
                XLog.log(TAG, "HasRequiredListeners");
                requiredListeners.addAll(((HasRequiredListeners) measurement).getRequiredListeners());
            }
        }
        XLog.log(TAG, "Nr required listeners ", requiredListeners.size());
        return requiredListeners;
    }

    @Override
    public int getType() {
        // This is the maximum getType over all sub-measurements. It stays -1 only if the array is
        // empty.
        int liveTime = -1;
        for (Measurement measurement : measurements) {
            liveTime = Math.max(liveTime, measurement.getType());
        }
        return liveTime;
    }

    @Override
    public Database getDatabase() {
        return MeasurementDatabase.getInstance();
    }

    @Override
    public String getTableName() {
        return "composite_measurements";
    }

    @Override
    public Cursor getCursor() {
        return MeasurementDatabase.getInstance().getDatabase().rawQuery(query, null);
    }

    @Override
    public Map<TelephonyManager, Saveable> getSimResults() {
        // With no multi-SIM run yet, this wraps the single result under the default
        // TelephonyManager. That result may still be null before the first finish.
        if (resultsBySim == null) {
            Map<TelephonyManager, Saveable> singleSimResults = new HashMap<>();
            TelephonyManager telephonyManager = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            singleSimResults.put(telephonyManager, result);
            return singleSimResults;
        }
        return resultsBySim;
    }
}
