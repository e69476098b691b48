/*
 * Holds one battery snapshot taken from a battery-changed intent and writes its nine values into
 * columns named by SaveableField, either under plain names or with a session-point suffix.
 * loadFromIntent fills the fields. If it is never called, or only with null, the ints stay 0,
 * technology stays null and present stays false. getEvent returns null.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.content.Intent;
import android.os.BatteryManager;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

/**
 * Battery status
 */
public class BatteryMeasurementResult implements Saveable, SessionSaveable {

    // db variables names and management
    public enum SaveableField implements DbField {
        /**
         * Every column exists from version 3000000. The declared classes match the boxed types
         * that getFieldValue returns.
         */
        BT_LEVEL(3000000, Integer.class),
        BT_SCALE(3000000, Integer.class),
        BT_HEALTH(3000000, Integer.class),
        BT_PLUGGED(3000000, Integer.class),
        BT_STATUS(3000000, Integer.class),
        BT_TECH(3000000, String.class),
        BT_TEMP(3000000, Integer.class),
        BT_VOLT(3000000, Integer.class),
        BT_PRESENT(3000000, Boolean.class);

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

        public int getVersion() {
            return minVersion;
        }
    }

    // battery level parameters
    protected int level;
    /**
     * Level runs from 0 to scale, so the charge fraction is level divided by scale; for example,
     * 45 of 100 is 45 percent.
     */
    protected int scale;
    protected int health;
    protected int plugged;
    protected int status;
    protected String technology;
    /**
     * BatteryManager reports temperature in tenths of a degree Celsius, so 305 means 30.5 degrees,
     * and voltage in millivolts.
     */
    protected int temperature;
    protected int voltage;
    protected boolean present;

    /**
     * Primitive fields are boxed, so every column except BT_TECH is non-null.
     */
    private Object getFieldValue(DbField field) {
        Object result = null;
        switch ((SaveableField) field) {
            case BT_LEVEL:
                result = level;
                break;
            case BT_SCALE:
                result = scale;
                break;
            case BT_HEALTH:
                result = health;
                break;
            case BT_PLUGGED:
                result = plugged;;
                break;
            case BT_STATUS:
                result = status;
                break;
            case BT_TECH:
                result = technology;
                break;
            case BT_TEMP:
                result = temperature;
                break;
            case BT_VOLT:
                result = voltage;
                break;
            case BT_PRESENT:
                result = present;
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
        // Returns null rather than an event.
        return null;
    }

    /**
     * Capture battery parameters
     * @param batteryStatus the battery changed intent, may be null
     */
    public void loadFromIntent(Intent batteryStatus) {
        // A null intent leaves every field at its current value, which is the default on a fresh
        // result.
        if (batteryStatus != null) {
            // Absent integer extras become -1, which keeps them apart from a real reading of 0.
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
            plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            // When the extra is absent, the battery is treated as present.
            present = batteryStatus.getBooleanExtra(BatteryManager.EXTRA_PRESENT, true);
        }
    }
}
