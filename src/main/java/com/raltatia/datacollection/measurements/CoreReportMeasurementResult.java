/*
 * Combines several Saveable results into one row's values, keyed by runtime class so each class
 * contributes at most one result. Static helpers supply the combined column definitions and
 * upgrade statements used by the reports database. Instances are created only through the builder.
 */
package com.raltatia.datacollection.measurements;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.base.ReportMeasurementResult;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.HashMap;
import java.util.List;

public class CoreReportMeasurementResult implements Saveable, SessionSaveable {
    private final HashMap<Class, Saveable> saveables;
    private String name = "";

    private CoreReportMeasurementResult(Builder builder) {
        name = builder.name;
        saveables = builder.saveables;
    }

    /**
     * Joins the core and report column definitions with a comma: core columns first, then report
     * columns.
     */
    public static String getColumnsDefinition(DbUtils.AddSuffixes columnsNameSuffix) {
        return CoreMeasurementResult.getColumns(columnsNameSuffix) + "," + ReportMeasurementResult.getColumns(columnsNameSuffix);
    }

    public static List<String> getUpgradeStatements(int newVersion, int oldVersion, String tableName, DbUtils.AddSuffixes columnsNameSuffix) {
        // Core statements come first, then report statements; the list from getRangeClauses is
        // extended in place and returned.
        List statements = CoreMeasurementResult.getRangeClauses(newVersion, oldVersion, tableName, columnsNameSuffix);
        statements.addAll(ReportMeasurementResult.getColumnsForVersions(newVersion, oldVersion, tableName, columnsNameSuffix));
        return statements;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ContentValues toContentValues(ContentValues values) {
        // name is written first, and any saveable that also writes name replaces it; HashMap
        // iteration order is unspecified, so among saveables writing the same key the winner is
        // not fixed.
        values.put("name", name);
        for (Saveable measurement : this.saveables.values()) {
            measurement.toContentValues(values);
        }

        return values;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues values, MeasurementManager.SessionPoint point) {
        values.put("name", name);
        // Every held saveable must also implement SessionSaveable, or the cast throws
        // ClassCastException.
        for (Saveable measurement : this.saveables.values()) {
            ((SessionSaveable)measurement).toSessionContentValues(values, point);
        }

        return values;
    }

    static class Builder {
        final HashMap<Class, Saveable> saveables = new HashMap();
        String name;

        Builder addSaveable(Saveable measurement) {
            // Adding a second result of the same class replaces the first.
            this.saveables.put(measurement.getClass(), measurement);
            return this;
        }

        CoreReportMeasurementResult build() {
            return new CoreReportMeasurementResult(this);
        }
    }
}
