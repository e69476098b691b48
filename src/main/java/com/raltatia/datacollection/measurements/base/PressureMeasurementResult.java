/*
 * Holds the latest pressure reading and its accuracy and turns them into database column values.
 * Sensor callbacks feed it through setAccuracy and setValue. toContentValues and
 * toSessionContentValues walk SaveableField in declaration order and write one entry per constant.
 * The static column helpers pass that same enum to DbUtils, so adding a constant adds a column to
 * both the row data and the column lists. getInstance creates one shared object on its first call
 * and returns that object on every later call.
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

public class PressureMeasurementResult implements ScalarSensorResult, Saveable, SessionSaveable {
    /**
     * Shared object handed out by getInstance; stays null until the first call.
     */
    private static PressureMeasurementResult instance;
    private float pressure;
    private float pressureAccuracy;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        // Each constant becomes a key spelled like the constant, for example PRESSURE, holding the
        // value chosen by getFieldValue.
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField f : SaveableField.values()) {
            // The session point's value is appended to each key; a point value of 2 would give
            // PRESSURE2 and PRESSURE_ACC2.
            DbUtils.putValue(contentValues, f.getName()+sessionPoint.getValue(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Pressure readings produce no schedule event.
        return ScheduleManager.Event.EMPTY;
    }

    private Object getFieldValue(DbField field) {
        Object value = null;
        // The cast needs one of this class's own constants; any other DbField type throws
        // ClassCastException. The float fields are boxed to Float here.
        switch ((SaveableField) field) {
            case PRESSURE:
                value = this.pressure;
                break;
            case PRESSURE_ACC:
                value = this.pressureAccuracy;
                break;
        }
        return value;
    }

    public static String getColumns(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnsForVersions(
            int versionBottom,
            int versionTop,
            String ignoreField,
            DbUtils.AddSuffixes generateDefinition
    ) {
        // Both constants carry version 3000000, which DbUtils receives together with the bounds
        // and the ignored name.
        return DbUtils.getColumnsForVersions(versionBottom, versionTop, ignoreField, SaveableField.values(), generateDefinition);
    }



    public static PressureMeasurementResult getInstance() {

        // Created lazily, so callers get no shared object until something asks for one.
        if (instance == null) {
            instance = new PressureMeasurementResult();
        }

        return instance;
    }

    @Override
    public void setValue(float mPressure) {
        // Overwrites the previous reading, so only the most recent sensor event is kept.
        this.pressure = mPressure;
    }

    @Override
    public void setAccuracy(float accuracy) {
        this.pressureAccuracy = accuracy;
    }

    public enum SaveableField implements DbField
    {
        /**
         * Version and type are handed to DbUtils through getVersion and getType when columns are
         * built.
         */
        PRESSURE(3000000, Float.class),
        PRESSURE_ACC(3000000, Integer.class);

        Class type;
        int version;

        SaveableField(int version, Class type) {
            this.type = type;
            this.version = version;
        }

        @Override
        public String getName() {
            // The column name is the constant's own identifier, so renaming a constant renames its
            // database column.
            return this.name();
        }

        @Override
        public Class getType() {
            return this.type;
        }

        @Override
        public int getVersion() {
            return this.version;
        }
    }

}
