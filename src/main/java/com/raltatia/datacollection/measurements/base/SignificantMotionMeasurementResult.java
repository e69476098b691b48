/*
 * Holds whether significant motion was triggered and how long detection ran, in one lazily created
 * shared instance, and writes both as column values. The trigger side calls setTriggered and
 * setDuration, and saving reads the stored values back through getFieldValue. Because there is a
 * single instance, each setter call overwrites the value seen by every holder of it.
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
 * SignificantMotionMeasurementResult
 * <p>
 * Singleton result shared by significant motion measurements.
 */
public class SignificantMotionMeasurementResult implements
        TriggerSensorResult, Saveable, SessionSaveable {

    private static SignificantMotionMeasurementResult instance;
    /**
     * Defaults to false until setTriggered is called.
     */
    private boolean motionOccurred;
    /**
     * Defaults to 0 until setDuration is called.
     */
    private long detectDuration;

    private Object getFieldValue(DbField dbField) {
        Object value = null;
        switch ((SaveableField) dbField) {
            case SIG_MOTION_OCC:
                // The value is autoboxed to Boolean, which matches the type declared for
                // SIG_MOTION_OCC.
                value = motionOccurred;
                break;
            case SIG_MOTION_DETECT_DUR:
                // The value is autoboxed to Long, which matches the type declared for
                // SIG_MOTION_DETECT_DUR.
                value = detectDuration;
                break;
        }
        return value;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(
                SaveableField.values(),
                addSuffixes);
    }

    public static List<String> getColumnNamesForRange(int startSuffix, int endSuffix, String separator, DbUtils.AddSuffixes addSuffixesWhere) {
        return DbUtils.getColumnsForVersions(startSuffix,
                endSuffix,
                separator,
                SaveableField.values(),
                addSuffixesWhere);
    }

    public static SignificantMotionMeasurementResult getInstance() {
        // The instance is created on the first call and reused for every later call.
        if (instance == null) {
            instance = new SignificantMotionMeasurementResult();
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(final ContentValues values) {
        // Writes both fields under their plain enum names.
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(
                    values,
                    field.getName(),
                    getFieldValue(field));
        }
        return values;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues values, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(
                    values,
                    field.getName() + sessionPoint.getValue(),
                    getFieldValue(field));
        }
        return values;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    @Override
    public void setTriggered(final boolean motionOccurred) {
        this.motionOccurred = motionOccurred;
    }

    @Override
    public void setDuration(final long detectDuration) {
        this.detectDuration = detectDuration;
    }

    public enum SaveableField implements DbField {
        /**
         * The declared Boolean and Long types match the boxed values that getFieldValue returns.
         */
        SIG_MOTION_OCC(Boolean.class, 3000000),
        SIG_MOTION_DETECT_DUR(Long.class, 3000000);

        Class type;
        int minVersion;

        SaveableField(Class type, int minVersion) {
            this.type = type;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return type;
        }

        @Override public int getVersion() {
            return minVersion;
        }
    }

}
