/*
 * Carries the azimuth, pitch and roll of one orientation reading and maps them to database columns
 * named by the SaveableField enum. The angles stay null until setAngles is called. getFieldValue
 * returns them by field, so toContentValues and toSessionContentValues write every column in enum
 * order, the session variant with the session point value appended to each name. The static column
 * helpers delegate to DbUtils with the same enum.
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

public class OrientationMeasurementResult implements Saveable, SessionSaveable {
    private Float pitch;
    private Float azimuth;
    private Float roll;

    /**
     * All three columns share one minimum database version and the Float type.
     */
    public enum SaveableField implements DbField {
        AZIMUTH(3000000, Float.class),
        PITCH(3000000, Float.class),
        ROLL(3000000, Float.class);

        Class valueType;
        int minVersion;

        SaveableField(int minVersion, Class java) {
            this.valueType = java;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return minVersion;
        }
    }

    /**
     * Returns the stored angle for the field, which is null before setAngles; any other field also
     * gives null.
     */
    private Object getFieldValue(DbField field) {
        SaveableField dbField = (SaveableField) field;

        if (dbField == SaveableField.PITCH) {
            return pitch;
        }

        if (dbField == SaveableField.ROLL) {
            return roll;
        }

        if (dbField == SaveableField.AZIMUTH) {
            return azimuth;
        }

        return null;
    }

    // Columns 'meta'
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    // Columns 'meta'
    public static List<String> getColumnNamesRange(int minDbVersion, int maxDbVersion,
                                                            String tableName, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minDbVersion, maxDbVersion, tableName,
                SaveableField.values(), addSuffixes);
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName(), getFieldValue(field));
        }
        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName() + sessionPoint.getValue(), getFieldValue(field));
        }
        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return null;
    }

    /**
     * Expects at least three values in SensorManager.getOrientation order: index 0 azimuth, 1
     * pitch, 2 roll, in radians; a shorter array throws.
     */
    public void setAngles(float[] _r) {
        azimuth = _r[0];
        pitch = _r[1];
        roll = _r[2];
    }
}
