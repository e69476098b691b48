/*
 * Records network interface counters for a cellular and a Wi-Fi interface at two moments, then
 * stores their differences and starting totals as database values. captureStartSnapshot must be
 * called first, then captureEndSnapshot. Each one reads bytes, packets and dropped packets in both
 * directions from files under /sys/class/net, plus a SystemClock.elapsedRealtime timestamp, into
 * boxed fields. getFieldValue turns those fields into one value per SaveableField constant, and
 * toContentValues or toSessionContentValues write them under the constant names. The Wi-Fi
 * interface name is looked up once and cached in a static field that all instances share.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.os.SystemClock;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class DataUsageMeasurementResult implements Saveable, SessionSaveable {
    private static final String TAG =
            DataUsageMeasurementResult.class.getSimpleName();
    /**
     * Counters are boxed so that null means the snapshot holding them has not been taken yet. The
     * delta cases in getFieldValue test only the end value for null.
     */
    private Long cellTxBytesStart;

    /**
     * The lowercase constant name becomes the suffix of the statistics file name, so PACKETS gives
     * tx_packets or rx_packets.
     */
    private enum DataUnit {
        BYTES, PACKETS, DROPPED;
    }

    private Long cellRxBytesStart;

    private Long cellTxBytesEnd;

    private Long cellRxBytesEnd;

    private Long wifiTxBytesStart;

    private Long wifiRxBytesStart;

    private Long wifiTxBytesEnd;

    private Long wifiRxBytesEnd;


    private Long cellTxDropsStart;

    private Long cellTxPacketsStart;

    private Long cellTxDropsEnd;

    private Long cellTxPacketsEnd;

    private Long cellRxDropsStart;

    /**
     * Start value of cellular received packets. getFieldValue uses it both as the base of
     * DT_DELTA_RX_PACKETS_CELL and as DT_TOT_RX_PACKETS_CELL.
     */
    private Long cellPacketsRxTotal;

    private Long cellRxDropsEnd;

    private Long cellRxPacketsEnd;


    private Long wifiTxDropsStart;

    private Long wifiTxPacketsStart;

    private Long wifiTxDropsEnd;

    private Long wifiTxPacketsEnd;

    private Long wifiRxDropsStart;

    private Long wifiRxPacketsStart;

    private Long wifiRxDropsEnd;

    private Long wifiRxPacketsEnd;

    /**
     * Milliseconds from SystemClock.elapsedRealtime, which keeps counting through deep sleep and
     * ignores wall-clock changes.
     */
    private Long elapsedRealtimeStart;

    private Long elapsedRealtimeEnd;

    private enum DataDirection {
        TX, RX;
    }

    private enum DataInterface {
        CELL, WIFI
    }

    //region Retrieval of system data values of various kinds
    public static long readLongFromFile(final String filePath) throws Exception {
        // Reads only the first line of the file and parses it as a decimal long. A missing file,
        // an empty file (readLine gives null) and non-numeric text all end as a plain Exception
        // with no cause, which readFirstAvailableLong treats as a signal to try the next path.
        try {
            FileReader fr;
            fr = new FileReader(filePath);

            BufferedReader br = new BufferedReader(fr, 256);
            String line = br.readLine();
            br.close();
            fr.close();

            return Long.parseLong(line);
        } catch (Exception e) {
            throw new Exception();
        }
    }

    /**
     * Tries the paths in argument order and returns the first one that parses. If none does, the
     * result is 0, so an absent interface looks like a zero counter rather than an error. Example:
     * if rmnet_data0 is missing and rmnet0 holds 52000, the result is 52000 and rmnet_usb0 is
     * never read.
     */
    private static long readFirstAvailableLong(String... filePaths) {
        long value = 0;

        for (String filePath : filePaths) {
            try {
                value = readLongFromFile(filePath);
                break;
            } catch (Exception e) {
                // Continue searching for a path that both exists and works
            }
            // If no such path could be found, return 0
        }

        return value;
    }

    /**
     * The first argument becomes the interface directory. Example: ("rmnet0", TX, DROPPED) gives
     * /sys/class/net/rmnet0/statistics/tx_dropped.
     */
    private static String getStatisticsPath(String rxOrTx,
            DataDirection direction,
            DataUnit unit) {
        return "/sys/class/net/" + rxOrTx + "/statistics/" + direction.name().toLowerCase() + "_" + unit.name().toLowerCase();
    }

    /**
     * Gets the current data values depending on what was passed as the first
     * parameter.
     *
     * @param dataInterface Get data for cell or wifi.
     * @param direction     Tx or Rx
     * @param unit          bytes packets dropped
     * @return Value fetched at that moment.
     */
    private static Long getDataValue(final DataInterface dataInterface,
            final DataDirection direction,
            final DataUnit unit) {

        // Never null on return, because readFirstAvailableLong returns a primitive that is boxed
        // here.
        Long value;

        switch (dataInterface) {
            case CELL:
                // Three cellular interface names are tried in this order, and the first readable
                // one wins. Reordering them changes which interface is measured on a device that
                // has several.
                value = readFirstAvailableLong(getStatisticsPath("rmnet_data0",
                        direction,
                        unit),
                        getStatisticsPath("rmnet0",
                                direction,
                                unit),
                        getStatisticsPath("rmnet_usb0",
                                direction,
                                unit));
                break;
            case WIFI:
                value = readFirstAvailableLong(getStatisticsPath(getWifiInterfaceName(),
                        direction,
                        unit));
                break;
            default:
                XLog.warn(TAG, "getDataValue: Unknown interface provided");
                value = 0L;
        }
        return value;
    }

    /**
     * Calls android.os.SystemProperties.get(String) through reflection. Any failure in the lookup
     * or the invocation is logged and becomes an empty string.
     */
    private static String getSystemProperty(String key) {
        String ret;
        try {
            ret = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, key);
        } catch (final Exception e) {
            XLog.logException(TAG, e, "Problem");
            ret = "";
        }
        return ret;
    }

    /**
     * Static cache shared by every instance. Once resolved, it is never refreshed for the life of
     * the process.
     */
    private static String wifiInterfaceName;

    private static String getWifiInterfaceName() {
        if (wifiInterfaceName == null) {
            wifiInterfaceName = getSystemProperty("wifi.interface");
            // A null or empty property falls back to eth0, and that fallback is cached as well.
            if (wifiInterfaceName == null || "".equals(wifiInterfaceName)) {
                wifiInterfaceName = "eth0";
            }
        }
        return wifiInterfaceName;
    }
//endregion
    //region Saveable data management
    @Override
    public ContentValues toContentValues(ContentValues current) {
        // Writes one entry per SaveableField, keyed by the constant name. Values not yet available
        // are passed to DbUtils.putValue as null.
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(current, f.getName(), getFieldValue(f));
        }
        return current;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues current, MeasurementManager.SessionPoint sp) {
        for (DbField f : SaveableField.values()) {
            // Same values as toContentValues, but the session point's value is appended to each
            // key, so results recorded at different session points land in separate columns.
            DbUtils.putValue(current, f.getName() + sp.getValue(), getFieldValue(f));
        }
        return current;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Every column carries version 3010000. getName returns the constant name, so renaming a
     * constant renames its column.
     */
    public enum SaveableField implements DbField {
        DT_DELTA_TX_BYTES_WIFI(3010000, Long.class),
        DT_DELTA_RX_BYTES_WIFI(3010000, Long.class),
        DT_DELTA_TX_BYTES_CELL(3010000, Long.class),
        DT_DELTA_RX_BYTES_CELL(3010000, Long.class),
        DT_TOT_TX_BYTES_WIFI(3010000, Long.class),
        DT_TOT_RX_BYTES_WIFI(3010000, Long.class),
        DT_TOT_TX_BYTES_CELL(3010000, Long.class),
        DT_TOT_RX_BYTES_CELL(3010000, Long.class),
        DT_DELTA_INTERVAL(3010000, Integer.class),
        DT_DELTA_TX_DROPS_WIFI(3010000, Long.class),
        DT_DELTA_TX_PACKETS_WIFI(3010000, Long.class),
        DT_DELTA_TX_DROPS_CELL(3010000, Long.class),
        DT_DELTA_TX_PACKETS_CELL(3010000, Long.class),
        DT_DELTA_RX_DROPS_WIFI(3010000, Long.class),
        DT_DELTA_RX_PACKETS_WIFI(3010000, Long.class),
        DT_DELTA_RX_DROPS_CELL(3010000, Long.class),
        DT_DELTA_RX_PACKETS_CELL(3010000, Long.class),
        DT_TOT_TX_DROPS_WIFI(3010000, Long.class),
        DT_TOT_TX_PACKETS_WIFI(3010000, Long.class),
        DT_TOT_TX_DROPS_CELL(3010000, Long.class),
        DT_TOT_TX_PACKETS_CELL(3010000, Long.class),
        DT_TOT_RX_DROPS_WIFI(3010000, Long.class),
        DT_TOT_RX_PACKETS_WIFI(3010000, Long.class),
        DT_TOT_RX_DROPS_CELL(3010000, Long.class),
        DT_TOT_RX_PACKETS_CELL(3010000, Long.class);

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
     * DT_DELTA_* values are end minus start and stay null until captureEndSnapshot has run.
     * DT_TOT_* values are the raw counters read at start. Example: wifiTxBytesStart 1000 and
     * wifiTxBytesEnd 1500 give DT_DELTA_TX_BYTES_WIFI 500 and DT_TOT_TX_BYTES_WIFI 1000. A counter
     * that was unreadable at one snapshot reads as 0 there, so its delta equals the other reading
     * or its negation.
     */
    private Object getFieldValue(DbField field) {
        // The cast makes any DbField other than this SaveableField throw ClassCastException.
        switch ((SaveableField) field) {
            case DT_DELTA_TX_BYTES_WIFI:
                return wifiTxBytesEnd == null ? null : wifiTxBytesEnd - wifiTxBytesStart;
            case DT_DELTA_RX_BYTES_WIFI:
                return wifiRxBytesEnd == null ? null : wifiRxBytesEnd - wifiRxBytesStart;
            case DT_DELTA_TX_BYTES_CELL:
                return cellTxBytesEnd == null ? null : cellTxBytesEnd - cellTxBytesStart;
            case DT_DELTA_RX_BYTES_CELL:
                return cellRxBytesEnd == null ? null : cellRxBytesEnd - cellRxBytesStart;
            case DT_TOT_TX_BYTES_WIFI:
                return wifiTxBytesStart;
            case DT_TOT_RX_BYTES_WIFI:
                return wifiRxBytesStart;
            case DT_TOT_TX_BYTES_CELL:
                return cellTxBytesStart;
            case DT_TOT_RX_BYTES_CELL:
                return cellRxBytesStart;
            case DT_DELTA_INTERVAL:
                // A non-null end value with a null start makes the unboxing throw
                // NullPointerException here and in every other delta case. This is why
                // captureStartSnapshot has to run first.
                return elapsedRealtimeEnd == null ? null : elapsedRealtimeEnd - elapsedRealtimeStart;
            case DT_DELTA_TX_DROPS_WIFI:
                return wifiTxDropsEnd == null ? null : wifiTxDropsEnd - wifiTxDropsStart;
            case DT_DELTA_TX_PACKETS_WIFI:
                return wifiTxPacketsEnd == null ? null : wifiTxPacketsEnd - wifiTxPacketsStart;
            case DT_DELTA_TX_DROPS_CELL:
                return cellTxDropsEnd == null ? null : cellTxDropsEnd - cellTxDropsStart;
            case DT_DELTA_TX_PACKETS_CELL:
                return cellTxPacketsEnd == null ? null : cellTxPacketsEnd - cellTxPacketsStart;
            case DT_DELTA_RX_DROPS_WIFI:
                return wifiRxDropsEnd == null ? null : wifiRxDropsEnd - wifiRxDropsStart;
            case DT_DELTA_RX_PACKETS_WIFI:
                return wifiRxPacketsEnd == null ? null : wifiRxPacketsEnd - wifiRxPacketsStart;
            case DT_DELTA_RX_DROPS_CELL:
                return cellRxDropsEnd == null ? null : cellRxDropsEnd - cellRxDropsStart;
            case DT_DELTA_RX_PACKETS_CELL:
                return cellRxPacketsEnd == null ? null : cellRxPacketsEnd - cellPacketsRxTotal;
            case DT_TOT_TX_DROPS_WIFI:
                return wifiTxDropsStart;
            case DT_TOT_TX_PACKETS_WIFI:
                return wifiTxPacketsStart;
            case DT_TOT_TX_DROPS_CELL:
                return cellTxDropsStart;
            case DT_TOT_TX_PACKETS_CELL:
                return cellTxPacketsStart;
            case DT_TOT_RX_DROPS_WIFI:
                return wifiRxDropsStart;
            case DT_TOT_RX_PACKETS_WIFI:
                return wifiRxPacketsStart;
            case DT_TOT_RX_DROPS_CELL:
                return cellRxDropsStart;
            case DT_TOT_RX_PACKETS_CELL:
                return cellPacketsRxTotal;
        }
        // Every constant has a case above, so this is reached only by a constant added without
        // one, and its column would be stored as null.
        return null;
    }

    /**
     * Delegates to DbUtils with the same SaveableField constants that toContentValues writes.
     */
    public static String getColumnNames(DbUtils.AddSuffixes add) {
        return DbUtils.getColumns(SaveableField.values(), add);
    }

    /**
     * Also delegates to DbUtils; this class supplies only its field set.
     */
    public static List<String> getIndexedColumnNames(int start, int size, String prefix, DbUtils.AddSuffixes add) {
        return DbUtils.getColumnsForVersions(start, size, prefix, SaveableField.values(), add);
    }
    //endregion

    //region Data Usage Statistics Capture Delegate
    public void captureStartSnapshot() {
        // Reads twelve counters plus the clock. Each read opens a file (up to three for cellular),
        // so the values are not taken at one instant. Calling this again overwrites the start
        // values.
        wifiTxBytesStart = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.BYTES);
        wifiRxBytesStart = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.BYTES);

        cellTxBytesStart = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.BYTES);
        cellRxBytesStart = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.BYTES);

        elapsedRealtimeStart = SystemClock.elapsedRealtime();

        wifiTxDropsStart = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.DROPPED);
        wifiTxPacketsStart = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.PACKETS);

        cellTxDropsStart = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.DROPPED);
        cellTxPacketsStart = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.PACKETS);

        wifiRxDropsStart = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.DROPPED);
        wifiRxPacketsStart = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.PACKETS);

        cellRxDropsStart = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.DROPPED);
        cellPacketsRxTotal = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.PACKETS);
    }

    /**
     * Performs the same reads in the same order into the end fields, after which getFieldValue
     * returns deltas instead of null. Calling it again moves the end point forward and keeps the
     * start.
     */
    public void captureEndSnapshot() {
        wifiTxBytesEnd = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.BYTES);
        wifiRxBytesEnd = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.BYTES);

        cellTxBytesEnd = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.BYTES);
        cellRxBytesEnd = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.BYTES);

        elapsedRealtimeEnd = SystemClock.elapsedRealtime();

        wifiTxDropsEnd = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.DROPPED);
        wifiTxPacketsEnd = getDataValue(DataInterface.WIFI, DataDirection.TX, DataUnit.PACKETS);

        cellTxDropsEnd = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.DROPPED);
        cellTxPacketsEnd = getDataValue(DataInterface.CELL, DataDirection.TX, DataUnit.PACKETS);

        wifiRxDropsEnd = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.DROPPED);
        wifiRxPacketsEnd = getDataValue(DataInterface.WIFI, DataDirection.RX, DataUnit.PACKETS);

        cellRxDropsEnd = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.DROPPED);
        cellRxPacketsEnd = getDataValue(DataInterface.CELL, DataDirection.RX, DataUnit.PACKETS);
    }
    //endregion

}
