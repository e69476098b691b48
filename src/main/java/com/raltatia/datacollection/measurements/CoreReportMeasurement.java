/*
 * Runs a report measurement by starting a nested CoreMeasurement with reporting disabled. After a
 * delay it stores the combined result in the reports table and, for report classes, sends it at
 * once. The delay is the nested measurement's getType value, posted on a Handler bound to the
 * calling thread's Looper, so start must be called on a thread that has one. Cursor reads, pruning
 * and table access all go through the CoreReportDatabase singleton.
 */
package com.raltatia.datacollection.measurements;

import android.database.Cursor;
import android.os.Handler;

import com.raltatia.datacollection.measurements.base.ReportMeasurementResult;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.sending.SendSingleDb;
import com.raltatia.datacollection.sending.SendingConfig;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.Set;

public class CoreReportMeasurement
        implements HasDbTable, HasRequiredListeners, SingleMeasurement
{

    private CoreMeasurement measurement;
    private static final String TAG = CoreReportMeasurement.class.getSimpleName();
    /**
     * Created once per object and added to every stored result alongside the nested core result.
     */
    private ReportMeasurementResult measurementResult = new ReportMeasurementResult();
    /**
     * Reads at most the 3000 newest rows, newest first.
     */
    String selectQuery = "select * from reports order by _id desc limit 3000";

    /**
     * Delegates to the nested measurement, so start must have run first.
     */
    @Override
    public Saveable getResult() {
        return measurement.getResult();
    }

    /**
     * Deletes the inclusive id range, e.g. bottomId 5 and topId 9 remove rows 5 through 9, then
     * compacts the table.
     */
    @Override
    public void pruneRows(int bottomId, int topId) {
        DbUtils.executeSql(CoreReportDatabase.getInstance().getDatabase(),
                "delete from " + getTableName()
                        + " where _id>=" + bottomId + " AND _id<=" + topId);

        DbUtils.compact(CoreReportDatabase.getInstance().getDatabase(), getTableName());
    }

    @Override
    public void start(final MeasurementInstruction instruction) {
        // The nested measurement gets its own instruction with the enabled flag cleared; the
        // caller's instruction keeps its flag, which the delayed task checks.
        final MeasurementInstruction instruction2 = new MeasurementInstruction( instruction );

        // Do not report this measurement from the nested core measurement
        instruction2.setEnabled(false);

        // Start the core measurement
        measurement = new CoreMeasurement();
        measurement.start( instruction2 );

        // Record the start time
        instruction.setTime( System.currentTimeMillis() );

        // Wait for the measurements for completion and
        // Store the data in the database
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The flag is read when the task runs, not at start, so a change made in between
                // counts. The local named measurement shadows the field, hence
                // CoreReportMeasurement.this.measurement.
                if( instruction.isEnabled() ) {
                    CoreReportMeasurementResult measurement = CoreReportMeasurementResult
                            .builder().addSaveable( measurementResult )
                            .addSaveable( CoreReportMeasurement.this.measurement.getResult() )
                            .build();

                    CoreReportDatabase.getInstance().insertResult( measurement );

                    if (SendingConfig.isReportClass(getMeasurementClass() ) ) {

                        new SendSingleDb.SendSingleDbTask(
                                getMeasurementClass(),
                                CoreReportMeasurement.this,
                                (MeasurementDb) getDatabase(),
                                SendSingleDb.SendSchedule.IMMEDIATE).execute();
                    }
                }
            }
        }, measurement.getType() );
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CORE_X_REPORT;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        // Builds a throwaway CoreMeasurement only to ask for its listeners, so this works before
        // start.
        return new CoreMeasurement().getRequiredListeners();
    }

    @Override
    public int getType() {
        // Reads the nested measurement, so it is only usable after start.
        return measurement.getType();
    }

    @Override
    public Database getDatabase() {
        return CoreReportDatabase.getInstance();
    }

    @Override
    public String getTableName() {
        return "reports";
    }

    @Override
    public Cursor getCursor() {
        return CoreReportDatabase.getInstance().getDatabase()
                .rawQuery( selectQuery, null );
    }
}
