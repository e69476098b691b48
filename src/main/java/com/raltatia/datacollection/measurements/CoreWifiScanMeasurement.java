/*
 * Runs a core measurement and a wifi scan as one measurement, putting one time on the instruction
 * before starting both. Stored scans are read back by joining the wifi_scan table to recent
 * composite rows that have a matching TIME. start() must run before getResult() or getType(),
 * because both read the sub-measurements that start() creates, while getRequiredListeners() works
 * without it. Results come only from the core measurement, and wifi_scan is the table this class
 * owns and empties on pruning.
 */
package com.raltatia.datacollection.measurements;

import android.database.Cursor;

import com.raltatia.datacollection.measurements.base.WifiScanMeasurement;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.ScanMeasurement;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.Set;

/**
 * CoreWifiScanMeasurement combines a CoreMeasurement with a WifiScanMeasurement
 */
public class CoreWifiScanMeasurement implements HasDbTable, HasRequiredListeners, ScanMeasurement, SingleMeasurement {

    private static final String logTag = CoreWifiScanMeasurement.class.getSimpleName();

    private CoreMeasurement coreMeasurement;
    private WifiScanMeasurement wifiScanMeasurement;

    /**
     * Built at construction from getTableName(). It limits the join to the 3000 newest
     * composite_measurements rows by _id and keeps only wifi_scan rows whose TIME equals the TIME
     * of one of those rows.
     */
    String query = "select * from "
            + "(select * from composite_measurements order by _id desc limit 3000) aaa inner join "
            + getTableName() + " bbb "
            + " on aaa.TIME = bbb.TIME ";

    public CoreWifiScanMeasurement() {
    }

    /**
     * coreMeasurement exists only after start(), so calling this earlier throws
     * NullPointerException.
     */
    @Override
    public Saveable getResult() {
        return coreMeasurement.getResult();
    }

    @Override
    public void pruneRows(int minimumRowIdToPreserve, int maximumRowIdToPreserve) {
        // Empties the whole wifi_scan table and then compacts it through DbUtils.
        DbUtils.executeSql(MeasurementDatabase.getInstance().getDatabase(), "delete from " + getTableName());
        DbUtils.compact(MeasurementDatabase.getInstance().getDatabase(), getTableName());
    }

    @Override
    public void start(MeasurementInstruction measurementInstruction) {

        // The time is set once, before either start, so both sub-measurements receive the same
        // instruction carrying the same timestamp.
        measurementInstruction.setTime(System.currentTimeMillis());

        this.coreMeasurement = new CoreMeasurement();
        this.coreMeasurement.start(measurementInstruction);
        this.wifiScanMeasurement = new WifiScanMeasurement();

        XLog.log(logTag, "instruction.getTime() ", measurementInstruction.getTime());
        this.wifiScanMeasurement.start(measurementInstruction);

    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CORE_X_WIFISCAN;
    }

    /**
     * A fresh CoreMeasurement is used here, so this works before start() has run.
     */
    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        return new CoreMeasurement().getRequiredListeners();
    }

    @Override
    public int getType() {
        // Like getResult(), this reads both sub-measurements, so it needs start() first. It
        // reports the larger of the two type values.
        return Math.max(
                this.coreMeasurement.getType(),
                this.wifiScanMeasurement.getType()
        );
    }

    @Override
    public Database getDatabase() {
        return MeasurementDatabase.getInstance();
    }

    @Override
    public String getTableName() {
        return "wifi_scan";
    }

    @Override
    public Cursor getCursor() {
        return MeasurementDatabase.getInstance().getDatabase().rawQuery(query, null);
    }
}
