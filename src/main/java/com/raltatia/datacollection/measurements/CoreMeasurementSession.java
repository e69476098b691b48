package com.raltatia.datacollection.measurements;

import android.database.Cursor;

import com.raltatia.datacollection.measurements.base.CallParametersMeasurement;
import com.raltatia.datacollection.measurements.base.CallParametersMeasurementResult;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurementResult;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.OnMeasurementListener;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionMeasurement;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs a CoreMeasurement without saving to the composite table. Its result is stored instead as
 * the start or end of a row in the session table.
 */
public class CoreMeasurementSession implements HasDbTable, HasRequiredListeners, SessionMeasurement {
    private static final String TAG = CoreMeasurementSession.class.getSimpleName();
    /**
     * These listeners hear only calls whose end service state suggests a drop.
     */
    static Set<OnMeasurementListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Returns the newest 1500 rows first.
     */
    String query = "select * from "
            + getTableName() + " order by _id desc limit 1500";

    private void notifyListeners(GenericMeasurementResult result) {
        for (OnMeasurementListener listener : listeners) {
            listener.onMeasurement(result);
        }
    }

    @Override
    public Saveable getResult() {
        return null;
    }

    @Override
    public void pruneRows(int startId, int endId) {
        XLog.log(TAG, "onMeasurementsUploaded");
        // Both bounds are inclusive.
        DbUtils.executeSql(CoreMeasurementSessionDatabase.getInstance().getDatabase(), "delete from " + getTableName() + " where _id>=" + startId + " AND _id<=" + endId);
        DbUtils.compact(CoreMeasurementSessionDatabase.getInstance().getDatabase(), getTableName());
    }

    @Override
    public void start(final MeasurementInstruction instruction) {
        if (!instruction.hasSessionPoint()) {
            throw new IllegalArgumentException("Session MeasurementInstruction required, but you have me a non-session measurement");
        } else {
            final CoreMeasurement subMeasurement = new CoreMeasurement();
            // The instruction is disabled so CoreMeasurement skips its own save, while the
            // listener below still receives the result. This changes the caller's instruction
            // object.
            instruction.setEnabled(false);
            subMeasurement.start(instruction);
            // Registering after start still works because the result arrives later through the
            // delayed Handler post. The listener is static, so it hears every CoreMeasurement
            // and passes over results other than this sub-measurement's.
            CoreMeasurement.addListener(new OnMeasurementListener() {
                @Override
                public void onMeasurement(Saveable saveable) {
                    if (saveable != subMeasurement.getResult()) {
                        return;
                    }
                    ((GenericMeasurementResult) saveable).setName(instruction.getLabel());
                    MeasurementManager.SessionPoint end = instruction.getSessionPoint();

                    // Every session point other than START is handled as the end of the session.
                    if (end == MeasurementManager.SessionPoint.START) {
                        XLog.log(TAG, "insertStartValue");
                        CoreMeasurementSessionDatabase.getInstance().insertStart((GenericMeasurementResult) saveable);
                    } else {
                        XLog.log(TAG, "insertEndValue");

                        CallParametersMeasurement callParametersMeasurement = new CallParametersMeasurement();
                        // The result is read straight after start, so this measurement must fill
                        // its result synchronously.
                        callParametersMeasurement.start(instruction);

                        CallParametersMeasurementResult parametersMeasurementResult = (CallParametersMeasurementResult) callParametersMeasurement.getResult();
                        CoreMeasurementSessionDatabase.getInstance().updateEnd((GenericMeasurementResult) saveable, parametersMeasurementResult);

                        if (instruction.getLabel().equals("calls")) {
                            XLog.log(TAG, "Call ended");
                            ServiceStateMeasurementResult serviceStateMeasurementResult = (ServiceStateMeasurementResult) ((GenericMeasurementResult) saveable).getSaveable(ServiceStateMeasurementResult.class);
                            try {

                                int endServiceStateIntField = (Integer) serviceStateMeasurementResult.getFieldValue(ServiceStateMeasurementResult.SaveableField.SS_STATE);
                                // Only end states 1 or 2 notify listeners. Other states are logged
                                // as nothing further.
                                if (endServiceStateIntField == 1 || endServiceStateIntField == 2) {
                                    XLog.log(TAG, "Call probably dropped");
                                    notifyListeners((GenericMeasurementResult) saveable);
                                }
                            } catch (NullPointerException e) {
                                XLog.logException(TAG, e, "Service state probably null");
                            }
                        } else {
                            XLog.log(TAG, "Wasn't due to call");
                        }
                    }

                    // The listener removes itself after one result, so each start handles exactly
                    // one reading.
                    CoreMeasurement.removeListener(this);
                }

                @Override
                public void onMeasurements(List<Saveable> measurements) {
                }
            });
        }
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CORE_SESSION;
    }

    @Override
    public void startSession(MeasurementInstruction instruction) {
        CoreMeasurementSessionDatabase.getInstance().markInterrupted(instruction);
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        // Delegates to a fresh CoreMeasurement, so the required listeners and wait time match the
        // composite measurement it runs.
        CoreMeasurement measurement = new CoreMeasurement();

        return measurement.getRequiredListeners();
    }

    @Override
    public int getType() {
        CoreMeasurement measurement = new CoreMeasurement();
        return measurement.getType();
    }

    @Override
    public Database getDatabase() {
        return CoreMeasurementSessionDatabase.getInstance();
    }

    @Override
    public String getTableName() {
        return "composite_measurement_sessions";
    }

    @Override
    public Cursor getCursor() {
        XLog.log(TAG, "getDataForUpload");
        return CoreMeasurementSessionDatabase.getInstance().getDatabase().rawQuery(query, null);
    }
}
