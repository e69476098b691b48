/*
 * Holds the latest relative-humidity value and its accuracy in one lazily created instance and
 * writes them as the HUMIDITY and HUMIDITY_ACC columns. A sensor measurement fills it through the
 * ScalarSensorResult setters. toContentValues and toSessionContentValues walk SaveableField and
 * ask getFieldValue for each value; the session variant appends the session point's value to each
 * key. Both fields start at 0.0 and keep their last value until set again, so a save before any
 * reading stores zeros.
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

public class HumidityMeasurementResult implements ScalarSensorResult, Saveable, SessionSaveable {
    private float humidity;
    private float humidityAccuracy;

    /**
     * Created by getInstance on first use and never replaced, so every caller shares one set of
     * values.
     */
    private static HumidityMeasurementResult instance;

    /**
     * Both columns carry version 3000000, and each uses its constant name as the column name.
     */
    public enum SaveableField implements DbField {
        HUMIDITY(3000000, Float.class),
        HUMIDITY_ACC(3000000, Integer.class);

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
            return code;
        }

        SaveableField(int code, Class valueClass) {
            this.valueClass = valueClass;
            this.code = code;
        }

        Class valueClass;
        int code;
    }

    /**
     * Float fields are boxed on return. A DbField from another enum makes the cast throw
     * ClassCastException.
     */
    private Object getFieldValue(DbField field) {
        switch ((SaveableField) field) {
            case HUMIDITY:
                return humidity;
            case HUMIDITY_ACC:
                return humidityAccuracy;
        }
        return null;
    }

    public static String getColumnNames(DbUtils.AddSuffixes add) {
        return DbUtils.getColumns(SaveableField.values(), add);
    }

    public static List<String> getIndexedColumnNames(int start, int size, String prefix, DbUtils.AddSuffixes add) {
        return DbUtils.getColumnsForVersions(start, size, prefix, SaveableField.values(), add);
    }

    /**
     * Lazy creation on the first call; later calls return the same object.
     */
    public static HumidityMeasurementResult getInstance() {
        if (instance == null) {
            instance = new HumidityMeasurementResult();
        }
        return instance;
    }

    @Override
    public ContentValues toContentValues(ContentValues current) {
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(current, f.getName(), getFieldValue(f));
        }
        return current;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues current, MeasurementManager.SessionPoint sp) {
        for (DbField f : SaveableField.values()) {
            // Keys become the constant name followed by the session point's value, keeping
            // readings from different session points apart.
            DbUtils.putValue(current, f.getName() + sp.getValue(), getFieldValue(f));
        }
        return current;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Humidity results never raise a schedule event.
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Overwrites the previous reading with no range check.
     */
    @Override public void setValue(final float humidity) {
        this.humidity = humidity;
    }

    @Override public void setAccuracy(final float humidityAccuracy) {
        this.humidityAccuracy = humidityAccuracy;
    }
}
