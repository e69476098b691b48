/*
 * Wraps one Wi-Fi ScanResult together with the measurement's time and label, and writes it as
 * ContentValues, one entry per SaveableField constant plus "name". Values are read from the held
 * ScanResult when toContentValues runs, not at construction. Fields that ScanResult offers only
 * from API 23 are left null on older devices. Column-name helpers return the shared
 * GeneralDbFields columns followed by these columns, or these columns alone for a version range.
 */
package com.raltatia.datacollection.measurements.base;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.net.wifi.ScanResult;
import android.os.Build;

import com.raltatia.datacollection.measurements.GeneralDbFields;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;

/**
 * A wrapper around a {@link ScanResult}.
 */

public class SingleWifiScanMeasurementResult implements Saveable {

    private String measurementName;
    private long time;
    private ScanResult scanResult;
    private static final String TAG = SingleWifiScanMeasurementResult.class
            .getSimpleName();

    /**
     * Stores a reference to the ScanResult, so any later change to that object shows up when
     * values are written. Time and label are taken from the instruction.
     */
    public SingleWifiScanMeasurementResult(
            MeasurementInstruction measurementInstruction, ScanResult scanResult) {

        this.scanResult = scanResult;
        XLog.log(TAG, "instruction.getTime() ", measurementInstruction.getTime());
        time = measurementInstruction.getTime();
        measurementName = measurementInstruction.getLabel();
    }

    /**
     * Each constant's name() is the column name. Declaration order is the order in which
     * toContentValues writes entries.
     */
    public enum SaveableField implements DbField {


        TIME(3000000, Long.class),
        WFS_BSSID(3000000, String.class),
        WFS_SSID(3000000, String.class),
        WFS_CAPABILITIES(3000000, String.class),
        WFS_CENTER_FQ_0(3000000, Integer.class),
        WFS_CENTER_FQ_1(3000000, Integer.class),
        WFS_CHANNEL_WD(3000000, Integer.class),
        WFS_FQ(3000000, Integer.class),
        WFS_80211MC(3000000, Boolean.class),
        WFS_PASSPOINT(3000000, Boolean.class),
        WFS_LEVEL(3000000, Integer.class),
        WFS_OPERATOR_NAME(3000000, String.class),
        WFS_VENUE_NAME(3000000, String.class);

        Class type;
        int minVersion;

        SaveableField(int minVersion, Class type) {
            this.type = type;
            this.minVersion = minVersion;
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
            return minVersion;
        }
    }

    /**
     * The shared GeneralDbFields columns come first, then the Wi-Fi columns, joined by ", ".
     */
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {

        String separator = ", ";
        return DbUtils.getColumns(GeneralDbFields.SaveableField.values(), addSuffixes)
                + separator
                + DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    /**
     * Only this class's columns, with the range, separator and suffix option passed unchanged to
     * DbUtils.getColumnsForVersions.
     */
    public static List<String> getColumnNames(int startIndex,
                                              int endIndex,
                                              String separator,
                                              DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(startIndex,
                endIndex,
                separator,
                SaveableField.values(),
                addSuffixes);
    }

    /**
     * SDK_INT > LOLLIPOP_MR1 means API 23 (M) or later, matching the TargetApi annotation. Below
     * that, the center frequencies, channel width, 802.11mc, Passpoint, operator name and venue
     * name stay null. BSSID, SSID, capabilities, frequency and level are read on every version. A
     * DbField that is not this enum throws ClassCastException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private Object getFieldValue(DbField f) {

        Object object = null;

        switch ((SaveableField) f) {

            case TIME:
                object = time;
                break;
            case WFS_BSSID:
                object = scanResult.BSSID;
                break;
            case WFS_SSID:
                object = scanResult.SSID;
                break;
            case WFS_CAPABILITIES:
                object = scanResult.capabilities;
                break;
            case WFS_CENTER_FQ_0:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.centerFreq0;
                }
                break;
            case WFS_CENTER_FQ_1:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.centerFreq1;
                }
                break;
            case WFS_CHANNEL_WD:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.channelWidth;
                }
                break;
            case WFS_FQ:
                object = scanResult.frequency;
                break;
            case WFS_80211MC:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.is80211mcResponder();
                }
                break;
            case WFS_PASSPOINT:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.isPasspointNetwork();
                }
                break;
            case WFS_LEVEL:
                object = scanResult.level;
                break;
            case WFS_OPERATOR_NAME:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.operatorFriendlyName;
                }
                break;
            case WFS_VENUE_NAME:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    object = scanResult.venueName;
                }
                break;

        }
        return object;
    }

    /**
     * Writes "name" and then every SaveableField in enum order into the caller's ContentValues,
     * which is returned.
     */
    @Override
    public ContentValues toContentValues(ContentValues cv) {

        cv.put("name", measurementName);
        for (SaveableField field : SaveableField.values()) {
            DbUtils.putValue(cv, field.getName(), getFieldValue(field));
        }
        return cv;
    }

    /**
     * Wi-Fi scan results trigger no schedule event.
     */
    @Override
    public ScheduleManager.Event getEvent() {

        return ScheduleManager.Event.EMPTY;
    }
}
