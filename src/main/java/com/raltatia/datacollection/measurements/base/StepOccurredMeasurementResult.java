/*
 * Holds whether a step was detected and how long detection lasted, in a single process-wide
 * instance that the trigger-sensor code fills through setTriggered and setDuration. The two values
 * are written either under their plain column names or, for a session, with the session point's
 * value appended to each name. Unlike the scan results, it writes no "name" entry, and its
 * single-argument getColumnNames leaves out the general fields.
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

/**
 * Implements both Saveable and SessionSaveable, so the same two values can be stored as a
 * standalone row or as session columns.
 */
public class StepOccurredMeasurementResult implements TriggerSensorResult, Saveable, SessionSaveable {

    private boolean stepOccurred;
    /**
     * Stays 0 until setDuration is first called. Like stepOccurred, it keeps its last value
     * between measurements until overwritten.
     */
    private long stepDetectDuration = 0L;
    /**
     * Created on the first getInstance call and then reused, so state set by one measurement run
     * stays visible to later reads.
     */
    private static StepOccurredMeasurementResult instance;

    public static StepOccurredMeasurementResult getInstance() {
        if (null == instance) {
            instance = new StepOccurredMeasurementResult();
        }
        return instance;
    }

    @Override
    public void setTriggered(boolean stepOccurred) {
        this.stepOccurred = stepOccurred;
    }

    @Override
    public void setDuration(long stepDetectDuration) {
        this.stepDetectDuration = stepDetectDuration;
    }

    public enum SaveableField implements DbField {
        STEP_OCC(3000000, Boolean.class),
        STEP_DETECT_DUR(3000000, Long.class);

        Class type;
        int minVersion;

        SaveableField(int minVersion, Class type) {
            this.type = type;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return this.type;
        }

        @Override
        public int getVersion() {
            return minVersion;
        }
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnNames(int startIndex,
                                              int endIndex,
                                              String separator,
                                              DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(startIndex,
                endIndex,
                separator,
                SaveableField.values(),
                addSuffixes);
    }

    /**
     * Never returns null for a known constant, because both backing fields are primitives that are
     * autoboxed.
     */
    private Object getFieldValue(DbField f) {

        Object object = null;
        switch ((SaveableField) f) {
            case STEP_OCC:
                object = stepOccurred;
                break;
            case STEP_DETECT_DUR:
                object = stepDetectDuration;
                break;

        }
        return object;
    }

    /**
     * Writes STEP_OCC and STEP_DETECT_DUR under their plain names, with no "name" entry.
     */
    @Override
    public ContentValues toContentValues(ContentValues cv) {
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(cv, field.getName(), getFieldValue(field));
        }
        return cv;
    }

    /**
     * Each key is the enum name with point.getValue() appended by string concatenation. This lets
     * the same result fill a separate pair of columns for each session point.
     */
    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint point) {
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(cv, field.getName() + point.getValue(), getFieldValue(field));
        }
        return cv;
    }

    /**
     * Step results trigger no schedule event.
     */
    @Override
    public ScheduleManager.Event getEvent() {

        return ScheduleManager.Event.EMPTY;
    }

}
