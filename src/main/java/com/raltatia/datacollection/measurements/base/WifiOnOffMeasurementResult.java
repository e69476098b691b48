/*
 * Records whether Wi-Fi is on as a single Boolean column and writes it into ContentValues, either
 * under the plain column name or with a session-point suffix appended. A shared instance, created
 * on first use, mirrors the latest setWifiOn value from any object. getEvent turns the stored
 * state into a schedule event. The column-name helpers pass SaveableField.values() to DbUtils, and
 * both value writers loop over the same values. A constant added to the enum therefore appears
 * both in the column lists and in the written values.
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

public class WifiOnOffMeasurementResult implements Saveable, SessionSaveable {

    /**
     * Created on the first getInstance call and reused afterwards; setWifiOn on any object also
     * writes its value here.
     */
    private static WifiOnOffMeasurementResult instance;

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getSessionColumnNames(int startWith, int endWith,
                                                     String sessionIndex, DbUtils.AddSuffixes addSuffixes) {

        return DbUtils.getColumnsForVersions(startWith, endWith, sessionIndex, SaveableField.values(), addSuffixes);
    }

    public static WifiOnOffMeasurementResult getInstance() {
        if (instance == null) {
            instance = new WifiOnOffMeasurementResult();
        }

        return instance;
    }

    /**
     * Each constant is one column, named by name(); the int passed first is what getVersion
     * returns to DbUtils when it builds versioned column lists.
     */
    public enum SaveableField implements DbField {
        WIFI_ON(3009000, Boolean.class);

        Class valueType;
        int code;

        SaveableField(int code, Class valueType) {
            this.valueType = valueType;
            this.code = code;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return code;
        }
    }

    private String label;
    private Boolean wifiOn;

    /**
     * Maps a column to its current value; a field that is not WIFI_ON yields null, which is handed
     * to putValue as is.
     */
    private Object getFieldValue(DbField field) {
        if (field == SaveableField.WIFI_ON) {
            return this.wifiOn;
        } else {
            return null;
        }
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName(), getFieldValue(field));
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues,
                                                  MeasurementManager.SessionPoint sessionPoint) {

        // The column name is the field name with sessionPoint.getValue() appended, so one result
        // can be written once per session point into the same row without the columns colliding.
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName() + sessionPoint.getValue(),
                getFieldValue(field));
        }

        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // The null test must come first, because using a null Boolean as the condition of the
        // inner ternary would unbox it and throw NullPointerException; null gives EMPTY, true
        // WIFI_ON and false WIFI_OFF.
        return wifiOn == null ? ScheduleManager.Event.EMPTY
            : wifiOn ? ScheduleManager.Event.WIFI_ON : ScheduleManager.Event.WIFI_OFF;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWifiOn(boolean wifiOn) {
        this.wifiOn = wifiOn;
        // Also copied onto the shared instance, so getInstance().getEvent() reflects the value
        // last set on whichever object was used.
        getInstance().wifiOn = wifiOn;
    }
}
