/*
 * Holds the active network type and turns it into the NETWORK_CONNECTION_TYPE column and a
 * schedule event. setConnectionType stores the type and sets connected to whether it equals
 * ConnectivityManager.TYPE_WIFI. getEvent maps connected to WIFI_CONNECTED, WIFI_DISCONNECTED or
 * EMPTY. Both content-value methods walk every SaveableField through getFieldValue.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.net.ConnectivityManager;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

/**
 * Saveable class holding the CONNECTION_TYPE field indicating whether we're currently
 * connected to wifi.
 */
public class WifiConnectedMeasurementResult implements Saveable, SessionSaveable {
    private static final String TAG = WifiConnectedMeasurementResult.class.getSimpleName();

    /**
     * Stays -1 when setConnectionType is never called, for example when the network-state
     * permission is missing.
     */
    private Integer connectionType = -1; //Default
    /**
     * Null until setConnectionType runs, which makes getEvent return EMPTY instead of a wifi
     * event.
     */
    private Boolean connected;

    /**
     * Uses an identity check, so any other field yields null.
     */
    public Object getFieldValue(DbField fld) {
        Object ret = null;
        if (fld == SaveableField.NETWORK_CONNECTION_TYPE) {
            ret = connectionType;
        }
        return ret;
    }

    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnNames(int minVersion,
                                             int maxVersion,
                                             String dbTable,
                                             DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minVersion, maxVersion, dbTable,
                SaveableField.values(), addSuffixes);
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
            // The session point's value is appended to the column name, so each session point gets
            // its own column.
            DbUtils.putValue(cv, fld.getName() + sessionPoint.getValue(), getFieldValue(fld));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // Three states: never set gives EMPTY, TYPE_WIFI gives WIFI_CONNECTED, and any other type,
        // including -1, gives WIFI_DISCONNECTED.
        return
                connected == null ? ScheduleManager.Event.EMPTY :
                connected ? ScheduleManager.Event.WIFI_CONNECTED :
                                     ScheduleManager.Event.WIFI_DISCONNECTED;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
        // Compares after unboxing. For example, TYPE_WIFI gives true, while TYPE_MOBILE or -1
        // gives false.
        this.connected = (this.connectionType == ConnectivityManager.TYPE_WIFI);
    }

    public enum SaveableField implements DbField {
        NETWORK_CONNECTION_TYPE(3000000, Integer.class);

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
