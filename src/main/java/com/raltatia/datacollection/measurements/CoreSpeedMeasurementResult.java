package com.raltatia.datacollection.measurements;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.base.PublicIpMeasurementResult;
import com.raltatia.datacollection.measurements.speedtest.SpeedMeasurementResult;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.List;

/**
 * This class holds the Saveables of a core and speed measurement.
 * When ordered to be saved, it passes the ordering further to all the results it holds.
 * When asked to provide the database columns, it joins the columns of the core, speed and public IP results.
 */
public class CoreSpeedMeasurementResult implements Saveable, SessionSaveable {

    /**
     * Tag for log lines, taken from the class name.
     */
    private static final String logTag = CoreSpeedMeasurementResult.class.getSimpleName();

    // all the Saveables this Saveable holds, keyed by their class so each type is held only once
    private final HashMap<Class, Saveable> saveables;

    // this name is a parameter that does not belong to any saveable
    private String routineName = "";

    // the constructor uses the builder's parameters to initialise this particular instance of CoreSpeedMeasurementResult
    private CoreSpeedMeasurementResult(CoreSpeedMeasurementResult.Builder builder) {
        routineName = builder.routineName;
        saveables = builder.saveables;
    }

    /**
     * Builds a String to be used when creating a table
     *
     * @param shouldAddSuffix indicates whether session indexes should be added to columns with specific names
     * @return a list of comma separated columns with names and types: "name TYPE, name TYPE..."
     */
    public static String getDbColumns(DbUtils.AddSuffixes shouldAddSuffix) {
        return
                CoreMeasurementResult.getColumns(shouldAddSuffix)
                        + "," + SpeedMeasurementResult.buildColumnNames(shouldAddSuffix)
                        + "," + PublicIpMeasurementResult.getColumns(shouldAddSuffix)
                ;
    }

    /**
     * Builds SQL queries to update the database table structure between two versions
     *
     * @param oldVersion      the old version of the table
     * @param newVersion      the new version of the table
     * @param tableName       the name of the table to be altered
     * @param shouldAddSuffix whether add column names should contains session suffixes
     * @return the SQL statements of the core, speed and public IP results
     */
    public static List<String> getUpgradeSql(int oldVersion, int newVersion, String tableName, DbUtils.AddSuffixes shouldAddSuffix) {
        List<String> sqlStatements = CoreMeasurementResult.getRangeClauses(oldVersion, newVersion, tableName, shouldAddSuffix);

        sqlStatements.addAll(SpeedMeasurementResult.buildColumnNamesRange(oldVersion, newVersion, tableName, shouldAddSuffix));

        sqlStatements.addAll(PublicIpMeasurementResult.getColumnsForVersions(oldVersion, newVersion, tableName, shouldAddSuffix));

        return sqlStatements;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {

        XLog.log(logTag, "Setting routine name in DB");
        contentValues.put("name", routineName);
        for (Saveable saveable : this.saveables.values()) {
            saveable.toContentValues(contentValues);
        }
        return contentValues;

    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {

        contentValues.put("name", routineName);
        // HashMap iteration order is unspecified. If two saveables write the same key, which value
        // ends up stored is not fixed.
        for (Saveable saveable : this.saveables.values()) {
            ((SessionSaveable) saveable).toSessionContentValues(contentValues, sessionPoint);
        }
        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * The builder is used to construct CoreSpeedMeasurementResult,
     * so that we don't need to provide all the Saveables at creation time.
     */
    static class Builder {

        String routineName;
        final HashMap<Class, Saveable> saveables = new HashMap<>();

        /**
         * Adds a saveable to the builder, ignoring null
         *
         * @param saveable the saveable that is to be added to the CoreSpeedMeasurementResult instance being built
         * @return the builder to add more saveables if necessary
         */
        Builder addSaveable(Saveable saveable) {
            // Null is dropped here, so callers can pass results that may not exist without
            // checking them first.
            if (saveable != null) {
                this.saveables.put(saveable.getClass(), saveable);
            }
            return this;
        }

        /**
         * Builds the instance of CoreSpeedMeasurementResult using provided saveables
         *
         * @return the instance of CoreSpeedMeasurementResult
         */
        CoreSpeedMeasurementResult build() {
            return new CoreSpeedMeasurementResult(this);
        }

    }

}
