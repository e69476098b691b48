/*
 * Holds screen-on and lock flags, maps them to the SCREEN_ON and SCREEN_LOCKED columns, and turns
 * the screen flag into a schedule event. Each setter also copies its value onto a lazily created
 * shared instance, so getInstance shows the most recent sample written through any result. Both
 * flags are Boolean objects, so an unset flag stays null and is written as null; getEvent relies
 * on that to tell "no sample" apart from "off".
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

public class ScreenMeasurementResult implements Saveable, SessionSaveable {
    /**
     * Shared object created by the first getInstance call and updated by every setter.
     */
    private static ScreenMeasurementResult instance;

    private String label;
    /**
     * Null until setScreenOn is called on this object.
     */
    private Boolean screenOn;
    private Boolean screenLocked;

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField f : ScreenMeasurementResult.SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField f : ScreenMeasurementResult.SaveableField.values()) {
            DbUtils.putValue(contentValues, f.getName()+sessionPoint.getValue(), getFieldValue(f));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Three cases: null gives EMPTY, true gives SCREEN_ON, false gives SCREEN_OFF.
        if (screenOn == null) {
            return ScheduleManager.Event.EMPTY;
        } else {
            if (screenOn) {
                return ScheduleManager.Event.SCREEN_ON;
            } else {
                return ScheduleManager.Event.SCREEN_OFF;
            }
        }
    }

    public enum SaveableField implements DbField
    {
        SCREEN_ON (3000000, Boolean.class),
        /**
         * Added at version 3007000, later than SCREEN_ON, so DbUtils can leave it out for version
         * ranges below that.
         */
        SCREEN_LOCKED(3007000, Boolean.class);

        Class type;
        int version;

        SaveableField(int version, Class type) {
            this.type = type;
            this.version = version;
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
            return this.version;
        }
    }

    private Object getFieldValue(DbField field) {
        // Identity checks without a cast, so any other field returns null instead of throwing.
        if (field == ScreenMeasurementResult.SaveableField.SCREEN_ON) {
            return this.screenOn;
        } else if (field == ScreenMeasurementResult.SaveableField.SCREEN_LOCKED) {
            return this.screenLocked;
        }
        return null;
    }

    public static String getColumns(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(ScreenMeasurementResult.SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnsForVersions(
            int versionBottom,
            int versionTop,
            String ignoreField,
            DbUtils.AddSuffixes generateDefinition
    ) {
        return DbUtils.getColumnsForVersions(
                versionBottom,
                versionTop,
                ignoreField,
                ScreenMeasurementResult.SaveableField.values(),
                generateDefinition);
    }

    public static ScreenMeasurementResult getInstance() {
        if (instance == null) {
            instance = new ScreenMeasurementResult();
        }
        return instance;
    }

    /**
     * Public no-argument constructor used by ScreenMeasurement for each sample, separate from the
     * shared object kept by getInstance.
     */
    public ScreenMeasurementResult() {

    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScreenOn(boolean screenOn) {
        // The boolean is boxed, and the shared instance gets the same value so getInstance readers
        // see the latest flag.
        this.screenOn = screenOn;
        getInstance().screenOn = screenOn;
    }

    public void setScreenLocked(boolean locked) {
        this.screenLocked = locked;
        // Mirrors the lock flag onto the shared instance in the same way as setScreenOn.
        getInstance().screenLocked = locked;
    }
}
