/*
 * Holds a call error code, a message and a call direction in one lazily created shared instance,
 * filled through setters. It writes them into three columns, either under plain names or with a
 * session-point suffix. getEvent always returns EMPTY.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class CallParametersMeasurementResult implements Saveable, SessionSaveable {

    private final static String tag = CallParametersMeasurementResult.class.getSimpleName();
    private String code;
    private String message;
    private CallDirection callDirection;

    /**
     * Created on the first call to getInstance and reused afterwards.
     */
    private static CallParametersMeasurementResult instance;

    // db variables names and management
    public enum SaveableField implements DbField {
        /**
         * The CE_ columns date from version 3000000 and CALL_DIRECTION from 3013000. These
         * versions are what getColumnNames filters on.
         */
        CE_CODE(3000000, Long.class),
        CE_MSG(3000000, Long.class),
        CALL_DIRECTION(3013000, String.class);

        final Class valueClass;
        final int minVersion;

        SaveableField(int minVersion, Class valueClass) {
            this.valueClass = valueClass;
            this.minVersion = minVersion;
        }

        public String getName() {
            return name();
        }
        public Class getType() {
            return valueClass;
        }
        public int getVersion(){
            return minVersion;
        }
    }

    private Object getFieldValue(DbField field) {
        Object result = null;
        switch ((SaveableField) field) {
            case CE_CODE:
                result = code;
                break;
            case CE_MSG:
                result = message;
                break;
            case CALL_DIRECTION:
                // A null direction is written as an empty string; otherwise the enum value itself
                // goes to putValue.
                result = callDirection == null ? "" : callDirection;
                break;
        }
        return result;
    }

    /**
     * Builds column text from every constant via DbUtils.
     */
    public static String getColumnString(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    /**
     * Passes the version range and every constant to DbUtils to pick the column names.
     */
    public static List<String> getColumnNames(int minVersion, int maxVersion, String columnId, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minVersion, maxVersion, columnId, SaveableField.values(), addSuffixes);
    }

    public static CallParametersMeasurementResult getInstance() {
        if (instance == null) {
            instance = new CallParametersMeasurementResult();
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        // Writes every column under its plain name.
        for(SaveableField c: SaveableField.values()) {
            DbUtils.putValue(cv, c.getName(), getFieldValue(c));
        }
        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint point) {
        for(SaveableField col: SaveableField.values()) {
            // Appends the session point's value to each column name.
            DbUtils.putValue(cv, col.getName() + point.getValue(), getFieldValue(col));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    public void setCallDirection(CallDirection callDirection) {
        this.callDirection = callDirection;
    }

    /**
     * Sets both values together, so a new code never sits beside an old message. Nulls are stored
     * as given.
     */
    public void setCodeAndMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public enum CallDirection {
        IN,
        OUT
    }

}
