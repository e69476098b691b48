/*
 * Reports the grant state of the coarse location, fine location and phone-state permissions as
 * integer columns. It holds no state: each getFieldValue call asks
 * ContextCompat.checkSelfPermission at that moment, so the stored values reflect the time
 * toContentValues or toSessionContentValues runs, not the time the measurement started. Column
 * lists come from DbUtils through the SaveableField enum.
 */
package com.raltatia.datacollection.measurements.base;

import android.Manifest;
import android.content.ContentValues;
import android.support.v4.content.ContextCompat;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class PermissionMeasurementResult implements Saveable, SessionSaveable {
    private final static String logTag = PermissionMeasurementResult.class.getSimpleName();

    /**
     * All three columns share one minimum database version; the constructor accepts only Integer
     * as the value type.
     */
    public enum SaveableField implements DbField {
        PM_ACCESS_COARSE_LOCATION(3015000, Integer.class),
        PM_ACCESS_FINE_LOCATION(3015000, Integer.class),
        PM_READ_PHONE_STATE(3015000, Integer.class);

        int minVersion;
        Class valueType;

        SaveableField(int i, Class<Integer> ints) {
            minVersion = i;
            valueType = ints;
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public int getVersion() {
            return minVersion;
        }
    }

    // Columns 'meta'
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    // Columns 'meta'
    public static List<String> getColumnNamesRange(int minDbVersion, int maxDbVersion,
                                                            String tableName, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minDbVersion, maxDbVersion, tableName, SaveableField.values(), addSuffixes);
    }

    public PermissionMeasurementResult() {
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
            // Same values as toContentValues, with the session point value appended to each column
            // name.
            DbUtils.putValue(contentValues, field.getName() + sessionPoint.getValue(), getFieldValue(field));
        }
        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for the field's
     * permission, queried afresh on every call.
     */
    public Object getFieldValue(DbField field) {
        switch ((SaveableField) field) {
            case PM_ACCESS_COARSE_LOCATION:
                return ContextCompat.checkSelfPermission(RaltaTiaNdcSdk.appContext, Manifest.permission.ACCESS_COARSE_LOCATION);
            case PM_ACCESS_FINE_LOCATION:
                return ContextCompat.checkSelfPermission(RaltaTiaNdcSdk.appContext, Manifest.permission.ACCESS_FINE_LOCATION);
            case PM_READ_PHONE_STATE:
                return ContextCompat.checkSelfPermission(RaltaTiaNdcSdk.appContext, Manifest.permission.READ_PHONE_STATE);
        }
        return null;
    }
}
