/*
 * Stores the latest ambient temperature reading and its accuracy, and turns them into database
 * column values. getInstance shares a single lazily created instance. The sensor side writes it
 * through setValue and setAccuracy. The save side reads it through toContentValues or
 * toSessionContentValues, which both walk every SaveableField. Values persist between measurements
 * until they are overwritten, and read as 0 before any reading arrives.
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
 * Saveable class holding temperature sensor details.
 */
public class TemperatureMeasurementResult implements ScalarSensorResult, Saveable,
                                                                        SessionSaveable {
    private float temperature;
    private float temperatureAccuracy;

    /**
     * Shared by every TemperatureMeasurement and created on the first getInstance call.
     */
    private static TemperatureMeasurementResult instance;

    /**
     * Casts to SaveableField, so fields of other enums throw ClassCastException. Both cases return
     * the stored floats boxed as Float.
     */
    private Object getFieldValue(DbField fieldId) {
        Object ret = null;
        switch ((SaveableField) fieldId) {
            case TEMPERATURE:
                ret = temperature;
                break;
            case TEMPERATURE_ACC:
                ret = temperatureAccuracy;
                break;
        }
        return ret;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnNames(int minVersion, int maxVersion,
                                              String dbTable,
                                              DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minVersion, maxVersion, dbTable,
                                       SaveableField.values(), addSuffixes);
    }

    /**
     * Created on the first call. Every later caller gets the same object for as long as the class
     * stays loaded.
     */
    public static TemperatureMeasurementResult getInstance() {
        if (instance == null) {
            instance = new TemperatureMeasurementResult();
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        for (SaveableField fld : SaveableField.values()) {
            DbUtils.putValue(cv, fld.getName(), getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField fld : SaveableField.values()) {
            // Appends the session point's value to each column name, so TEMPERATURE becomes
            // TEMPERATURE followed by that value and each session point gets its own columns.
            DbUtils.putValue(cv, fld.getName() + sessionPoint.getValue(),
                             getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Overwrites the previous reading with no range check.
     */
    @Override
    public void setValue(float lux) {
        this.temperature = lux;
    }

    @Override
    public void setAccuracy(float accuracy) {
        this.temperatureAccuracy = accuracy;
    }

    /**
     * Both fields share one version code. getType reports the class that DbUtils is given for each
     * column.
     */
    public enum SaveableField implements DbField {
                            TEMPERATURE(3000000, Float.class),
                            TEMPERATURE_ACC(3000000, Integer.class);

        Class valueClass;
        int typeCode;

        SaveableField(int typeCode,
                      Class valueClass) {
            this.valueClass = valueClass;
            this.typeCode = typeCode;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueClass;
        }

        @Override
        public int getVersion() {
            return typeCode;
        }
    }
}
