/*
 * Streams the rows of a cursor as a JSON array "reports" through a Jackson generator, one object
 * per row with one field per named column. It also reports the _id and measurement time of the
 * first and last rows to the row inserter. Each value's JSON type is chosen per column: SQL NULL
 * becomes null, LATITUDE and LONGITUDE become doubles, a fixed list of measurement fields becomes
 * integers, and other columns follow their SQLite storage type. matchesColumn lets session columns
 * ending in a START or END suffix match their base field name. The cursor is closed in a finally
 * block around the row loop.
 */
package com.raltatia.datacollection.sending;

import android.database.Cursor;
import android.os.Build;

import com.fasterxml.jackson.core.JsonGenerator;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.base.CellInfoMeasurementResult;
import com.raltatia.datacollection.measurements.base.DataUsageMeasurementResult;
import com.raltatia.datacollection.measurements.base.HumidityMeasurementResult;
import com.raltatia.datacollection.measurements.base.LightMeasurementResult;
import com.raltatia.datacollection.measurements.base.LocationMeasurementResult;
import com.raltatia.datacollection.measurements.base.PressureMeasurementResult;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurementResult;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurementResult;
import com.raltatia.datacollection.measurements.base.TemperatureMeasurementResult;
import com.raltatia.datacollection.measurements.base.TimeMeasurementResult;
import com.raltatia.datacollection.measurements.templates.SessionMeasurementDatabase;
import com.raltatia.datacollection.utils.Database;

import java.io.IOException;

public class DatabaseToJson {
    private static final String TAG = DatabaseToJson.class.getSimpleName();

    /**
     * Expects at least one row, with "_id" and a time column present. The first and last rows
     * supply the id and time bounds, so these are the minimum and maximum only if the query sorts
     * ascending.
     */
    public static void writeReports(JsonGenerator generator, Cursor cursor, SendingDatabase.RowInserter rowInserter, Database database) throws IOException {
        generator.writeArrayFieldStart("reports");
        int columnCount = cursor.getColumnCount();
        // These zero starting values are always overwritten before they are used.
        int maxId = 0;
        int minId = 0;
        long maxTime = 0;
        long minTime = 0;
        String measurementTimeColumn = TimeMeasurementResult.SaveableField.TIME.name();
        // Session databases store the time under TIME with the START suffix appended, so the
        // lookup uses that name instead.
        if (database instanceof SessionMeasurementDatabase) {
            measurementTimeColumn = measurementTimeColumn.concat(MeasurementManager.SessionPoint.START.getValue());
        }
        // Reads the last row first, then moves to the first row, so the loop below starts at the
        // first row.
        cursor.moveToLast();
        maxId = cursor.getInt(cursor.getColumnIndex("_id"));
        maxTime = cursor.getLong(cursor.getColumnIndex(measurementTimeColumn));
        cursor.moveToFirst();
        minId = cursor.getInt(cursor.getColumnIndex("_id"));
        minTime = cursor.getLong(cursor.getColumnIndex(measurementTimeColumn));
        // Arguments go in (min, max) order, although the method name says max first.
        rowInserter.setMaxAndMinId(minId, maxId);
        rowInserter.setMaxAndMinTime(minTime, maxTime);
        try {
        // Stops once moveToNext at the bottom of the loop steps past the last row.
        while (!cursor.isAfterLast()) {
            generator.writeStartObject();
            for (int i = 0; i < columnCount; i++) {
                // Columns whose name is null are left out of the object entirely.
                if (!(cursor.getColumnName(i) == null)) {
                    String columnName = cursor.getColumnName(i);
                    // Checked before any type choice, so a NULL value in any column, including
                    // coordinates and integer fields, is written as JSON null.
                    if (cursor.isNull(i) || cursor.getString(i) == null) {
                        generator.writeNullField(columnName);
                    } else if (cursor.getColumnName(i).equals("LATITUDE") || cursor.getColumnName(i).equals("LONGITUDE")) {
                        // Exact name match with no suffix stripping, so suffixed session
                        // coordinate columns fall through to the rules below.
                        generator.writeNumberField(columnName, cursor.getDouble(i));
                    } else if (!(matchesColumn(cursor.getColumnName(i), LocationMeasurementResult.SaveableField.LOC_AGE.name())
                            || matchesColumn(cursor.getColumnName(i), TimeMeasurementResult.SaveableField.TIME.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CDMA_LAT.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CDMA_LNG.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.CDMA_ECIO.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.CDMA_DBM.name())
                            || matchesColumn(cursor.getColumnName(i), ServiceStateMeasurementResult.SaveableField.SS_STATE.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.CDMA_ECIO.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CDMA_SYS_ID.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CDMA_NET_ID.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CDMA_BSID.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CS_CDMA_ASU.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CS_CDMA_DBM.name())
                            || matchesColumn(cursor.getColumnName(i), CellInfoMeasurementResult.SaveableField.CS_CDMA_ECIO.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.EVDO_DBM.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.EVDO_ECIO.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.EVDO_SNR.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.GSM_BIT_ERROR_RATE.name())
                            || matchesColumn(cursor.getColumnName(i), SignalStrengthMeasurementResult.SaveableField.GSM_SIGNAL_STRENGTH.name())
                            || matchesColumn(cursor.getColumnName(i), PressureMeasurementResult.SaveableField.PRESSURE_ACC.name())
                            || matchesColumn(cursor.getColumnName(i), LightMeasurementResult.SaveableField.LIGHT_ACC.name())
                            || matchesColumn(cursor.getColumnName(i), HumidityMeasurementResult.SaveableField.HUMIDITY_ACC.name())
                            || matchesColumn(cursor.getColumnName(i), TemperatureMeasurementResult.SaveableField.TEMPERATURE_ACC.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_BYTES_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_BYTES_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_BYTES_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_BYTES_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_BYTES_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_BYTES_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_BYTES_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_BYTES_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_DROPS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_PACKETS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_DROPS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_TX_PACKETS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_DROPS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_PACKETS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_DROPS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_DELTA_RX_PACKETS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_DROPS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_PACKETS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_DROPS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_TX_PACKETS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_DROPS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_PACKETS_WIFI.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_DROPS_CELL.name())
                            || matchesColumn(cursor.getColumnName(i), DataUsageMeasurementResult.SaveableField.DT_TOT_RX_PACKETS_CELL.name()))) {
                        // column types are only available above API 10; otherwise fall back to strings
                        if (Build.VERSION.SDK_INT <= 10 || cursor.getType(i) != 2) {
                            // Cursor.getType exists only from API 11. Code 2 is FIELD_TYPE_FLOAT
                            // and 1 is FIELD_TYPE_INTEGER; on API 10 or lower, and for strings and
                            // blobs, the value is written as a string.
                            if (Build.VERSION.SDK_INT <= 10 || cursor.getType(i) != 1) {
                                generator.writeStringField(columnName, cursor.getString(i));
                            } else {
                                // Stored as INTEGER, so it is written as a long.
                                generator.writeNumberField(columnName, cursor.getLong(i));
                            }
                        } else {
                            // Stored as FLOAT, so it is read with getFloat and written as a
                            // number.
                            generator.writeNumberField(columnName, cursor.getFloat(i));
                        }
                    } else {
                        // these fields are always written as integers
                        generator.writeNumberField(columnName, cursor.getLong(i));
                    }
                }
            }
            generator.writeEndObject();
            // Advances only after the object is closed, so every row yields exactly one JSON
            // object.
            cursor.moveToNext();
        }
        // Inside the try, so the array is closed only when every row was written without an
        // exception.
        generator.writeEndArray();
        } finally {
            // Closes the cursor even if the generator throws; callers must not reuse it after this
            // call.
            cursor.close();
        }
    }

    /**
     * Strips at most one suffix, with START checked before END, then compares exactly and
     * case-sensitively. Example: TIME followed by the START suffix matches TIME, while a column
     * with no suffix is compared as it stands.
     */
    protected static boolean matchesColumn(String columnName, String fieldName) {
        if (columnName.endsWith(MeasurementManager.SessionPoint.START.getValue())) {
            columnName = columnName.substring(0, columnName.length() - MeasurementManager.SessionPoint.START.getValue().length());
        } else if (columnName.endsWith(MeasurementManager.SessionPoint.END.getValue())) {
            columnName = columnName.substring(0, columnName.length() - MeasurementManager.SessionPoint.END.getValue().length());
        }
        return columnName.equals(fieldName);
    }
}
