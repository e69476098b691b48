/*
 * Holds one timestamp in milliseconds and writes it as the single TIME column. toContentValues and
 * toSessionContentValues both walk every SaveableField through getFieldValue, and the session form
 * adds the session point's value to the column name. The time is 0 until setTimeMillis is called.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.sql.Time;
import java.util.List;

/**
 * Saveable class holding time details.
 */
public class TimeMeasurementResult implements Saveable, SessionSaveable {

    private long timeMillis;

    /**
     * Returns the time boxed as a Long for TIME and null for any other field. It compares by
     * identity, so no cast is needed.
     */
    private Object getFieldValue(DbField fieldId) {
        Object ret = null;
        if (fieldId == SaveableField.TIME) {
            ret = timeMillis;
        }
        return ret;
    }

    /**
     * Delegates to DbUtils with every field, which here means only TIME.
     */
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnNames(int minVersion, int maxVersion,
                                              String dbTable,
                                              DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minVersion, maxVersion, dbTable,
                                       SaveableField.values(), addSuffixes);
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        for (SaveableField fld : SaveableField.values()) {
            DbUtils.putValue(cv, fld.getName(),
                             getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint sessionPoint) {
        for (SaveableField fld : SaveableField.values()) {
            // The column becomes TIME with the session point's value appended, letting each
            // session point store its own time column.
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
     * TimeMeasurement.start calls this with either the instruction's time or the current clock.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * getType reports java.sql.Time to DbUtils, while getFieldValue supplies a long millisecond
     * value.
     */
    public enum SaveableField implements DbField {
        TIME(3000000, Time.class);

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
