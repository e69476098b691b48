package com.raltatia.datacollection.measurements;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.base.AppDataUsageMeasurementResult;
import com.raltatia.datacollection.measurements.base.BatteryMeasurementResult;
import com.raltatia.datacollection.measurements.base.CellInfoMeasurementResult;
import com.raltatia.datacollection.measurements.base.CurrentWifiMeasurementResult;
import com.raltatia.datacollection.measurements.base.DataUsageMeasurementResult;
import com.raltatia.datacollection.measurements.base.HumidityMeasurementResult;
import com.raltatia.datacollection.measurements.base.LightMeasurementResult;
import com.raltatia.datacollection.measurements.base.LocationMeasurementResult;
import com.raltatia.datacollection.measurements.base.OrientationMeasurementResult;
import com.raltatia.datacollection.measurements.base.PermissionMeasurementResult;
import com.raltatia.datacollection.measurements.base.PressureMeasurementResult;
import com.raltatia.datacollection.measurements.base.ScreenMeasurementResult;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurementResult;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurementResult;
import com.raltatia.datacollection.measurements.base.SignificantMotionMeasurementResult;
import com.raltatia.datacollection.measurements.base.StepOccurredMeasurementResult;
import com.raltatia.datacollection.measurements.base.SubscriptionMeasurementResult;
import com.raltatia.datacollection.measurements.base.TemperatureMeasurementResult;
import com.raltatia.datacollection.measurements.base.TimeMeasurementResult;
import com.raltatia.datacollection.measurements.base.WifiConnectedMeasurementResult;
import com.raltatia.datacollection.measurements.base.WifiOnOffMeasurementResult;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;

/**
 * Writes its name plus every contained saveable's columns into a single ContentValues row.
 */
public class CoreMeasurementResult extends GenericMeasurementResult implements Saveable, SessionSaveable {
    private static final String TAG = GenericMeasurementResult.class.getSimpleName();

    /**
     * Parts are joined with commas, so each part must return a non-empty column list. Otherwise
     * the SQL gets an empty entry. The ordering here does not have to match CoreMeasurement's
     * array.
     */
    public static String getColumns(DbUtils.AddSuffixes suffixes) {
        return GeneralDbFields.getFieldDefinitions(suffixes) + ", "
                + TimeMeasurementResult.getColumnNames(suffixes) + ","
                + LocationMeasurementResult.getColumnNames(suffixes) + ","
                + ScreenMeasurementResult.getColumns(suffixes) + ","
                + SignalStrengthMeasurementResult.getColumnNames(suffixes) + ","
                + ServiceStateMeasurementResult.getColumns(suffixes) + ","
                + CellInfoMeasurementResult.getColumnSchema(suffixes) + ","
                + SubscriptionMeasurementResult.getColumnNames(suffixes) + ","
                + CurrentWifiMeasurementResult.getColumnNames(suffixes) + ","
                + WifiConnectedMeasurementResult.getColumnNames(suffixes) + ","
                + WifiOnOffMeasurementResult.getColumnNames(suffixes) + ","
                + PressureMeasurementResult.getColumns(suffixes) + ","
                + LightMeasurementResult.getColumnNames(suffixes) + ","
                + HumidityMeasurementResult.getColumnNames(suffixes) + ","
                + TemperatureMeasurementResult.getColumnNames(suffixes) + ","
                + BatteryMeasurementResult.getColumnString(suffixes) + ","
                + SignificantMotionMeasurementResult.getColumnNames(suffixes) + ","
                + StepOccurredMeasurementResult.getColumnNames(suffixes) + ","
                + OrientationMeasurementResult.getColumnNames(suffixes) + ","
                + DataUsageMeasurementResult.getColumnNames(suffixes) + ","
                + PermissionMeasurementResult.getColumnNames(suffixes) + ","
                + AppDataUsageMeasurementResult.getColumnString(suffixes);
    }

    /**
     * Gathers each result type's column clauses for the range start..end. The list returned by
     * TimeMeasurementResult is extended in place, so it must be mutable.
     */
    public static List<String> getRangeClauses(int start, int end, String string, DbUtils.AddSuffixes suffixes) {
        List<String> rangeClauses = TimeMeasurementResult.getColumnNames(start, end, string, suffixes);
        rangeClauses.addAll(LocationMeasurementResult.getColumnNamesRange(start, end, string, suffixes));
        rangeClauses.addAll(ScreenMeasurementResult.getColumnsForVersions(start, end, string, suffixes));
        rangeClauses.addAll(SignalStrengthMeasurementResult.getColumnNamesForRange(start, end, string, suffixes));
        rangeClauses.addAll(ServiceStateMeasurementResult.getColumnsForVersions(start, end, string, suffixes));
        rangeClauses.addAll(PressureMeasurementResult.getColumnsForVersions(start, end, string, suffixes));
        rangeClauses.addAll(LightMeasurementResult.getIndexedColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(CellInfoMeasurementResult.getSessionColumnSchema(start, end, string, suffixes));
        rangeClauses.addAll(SubscriptionMeasurementResult.getColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(CurrentWifiMeasurementResult.getColumnNamesForRange(start, end, string, suffixes));
        rangeClauses.addAll(WifiConnectedMeasurementResult.getColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(WifiOnOffMeasurementResult.getSessionColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(OrientationMeasurementResult.getColumnNamesRange(start, end, string, suffixes));
        rangeClauses.addAll(HumidityMeasurementResult.getIndexedColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(BatteryMeasurementResult.getColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(TemperatureMeasurementResult.getColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(StepOccurredMeasurementResult.getColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(SignificantMotionMeasurementResult.getColumnNamesForRange(start, end, string, suffixes));
        rangeClauses.addAll(DataUsageMeasurementResult.getIndexedColumnNames(start, end, string, suffixes));
        rangeClauses.addAll(PermissionMeasurementResult.getColumnNamesRange(start, end, string, suffixes));
        rangeClauses.addAll(AppDataUsageMeasurementResult.getColumnNames(start, end, string, suffixes));

        return rangeClauses;
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        XLog.log(TAG, "Setting routine name in DB");
        // name is put first, and ContentValues keeps the last value for a key. A saveable that
        // also writes "name" would therefore replace it.
        contentValues.put("name", name);
        for (Saveable saveable : saveables.values()) {
            saveable.toContentValues(contentValues);
        }

        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint sessionPoint) {
        cv.put("name", name);

        // Every contained saveable must implement SessionSaveable, otherwise the cast throws
        // ClassCastException.
        for (Saveable saveable : saveables.values()) {
            ((SessionSaveable) saveable).toSessionContentValues(cv, sessionPoint);
        }

        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // A composite result carries no schedule event of its own.
        return ScheduleManager.Event.EMPTY;
    }
}
