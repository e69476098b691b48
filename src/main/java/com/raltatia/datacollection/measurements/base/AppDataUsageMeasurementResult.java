/*
 * Snapshots the per-UID traffic counters of every running process at a start point and again at an
 * end point, then keeps the UID whose combined received and sent bytes grew the most and reports
 * its totals and deltas as database column values. recordStart must run before recordEnd, because
 * recordEnd fills uid, packageName and the selected start and end maps that getFieldValue reads.
 * Each column is gated by API level: byte counts up to 21, packet counts from 12 to 21, and
 * package name and interval up to 23. Outside those ranges the column gets null.
 */
package com.raltatia.datacollection.measurements.base;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-level data usage measurement.
 * To keep track of the network usage incurred by all apps or a single app of interest during a given time interval
 */
public class AppDataUsageMeasurementResult implements Saveable, SessionSaveable {
    private final static String tag = AppDataUsageMeasurementResult.class.getSimpleName();

    // db variables names and management
    public enum SaveableField implements DbField {
        /**
         * All constants share one minimum version. The DELTA_* byte and packet constants have no
         * key of their own in the snapshot maps; getFieldValue derives them from the matching
         * TOT_* keys.
         */
        DT_APP_0_PACKAGE(3021000, String.class),
        DT_APP_0_TOT_RX_BYTES(3021000, Long.class),
        DT_APP_0_TOT_RX_PACKETS(3021000, Long.class),
        DT_APP_0_TOT_TX_BYTES(3021000, Long.class),
        DT_APP_0_TOT_TX_PACKETS(3021000, Long.class),
        DT_APP_0_DELTA_INTERVAL(3021000, Long.class),
        DT_APP_0_DELTA_RX_BYTES(3021000, Long.class),
        DT_APP_0_DELTA_RX_PACKETS(3021000, Long.class),
        DT_APP_0_DELTA_TX_BYTES(3021000, Long.class),
        DT_APP_0_DELTA_TX_PACKETS(3021000, Long.class);

        int minVersion;
        Class valueClass;

        SaveableField(int minVersion, Class valueClass) {
            this.valueClass = valueClass;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() { return this.name(); }

        @Override
        public int getVersion() {
            return minVersion;
        }

        @Override
        public Class getType() {
            return valueClass;
        }
    }

    /**
     * These are the start and end snapshots of the chosen UID, set by selectSnapshots. They stay
     * null until recordEnd sees a non-null process list. startTraffic is also null when the chosen
     * UID had no start snapshot.
     */
    private Map<String, Long> startTraffic;
    private Map<String, Long> endTraffic;
    /**
     * Boot-clock milliseconds from elapsedRealtime, so the interval is unaffected by wall-clock
     * changes.
     */
    private Long startTime;
    private Long endTime;

    /**
     * Holds 0 until recordEnd runs, then the result of findTopUid, which is -1 when no UID has
     * both snapshots.
     */
    private int uid;
    private String packageName;
    /**
     * Keyed by UID, so several processes sharing a UID leave only the snapshot taken last for that
     * UID.
     */
    private SparseArray<Map<String, Long>> startSnapshots = new SparseArray<Map<String, Long>>();
    private SparseArray<Map<String, Long>> endSnapshots = new SparseArray<Map<String, Long>>();

    /**
     * Subtracts the start counter from the end counter for the given TOT_* key. It applies only
     * when the API level lies within the inclusive bounds, where a null bound means no limit, and
     * both maps are selected. Example: a start RX of 1000 and an end RX of 4500 give 3500.
     */
    private Long computeDelta(SaveableField field, Integer minAPI, Integer maxAPI) {
        return ((minAPI == null ||  Build.VERSION.SDK_INT >= minAPI) &&
                (maxAPI == null ||  Build.VERSION.SDK_INT <= maxAPI) && (startTraffic != null) && (endTraffic != null))
                ? endTraffic.get(field.name()) - startTraffic.get(field.name()) : null;
    }

    /**
     * Returns the cumulative end counter as-is under the same API gating; it needs only the end
     * snapshot.
     */
    private Long getTotal(SaveableField field, Integer minAPI, Integer maxAPI) {
        return ((minAPI == null ||  Build.VERSION.SDK_INT >= minAPI) &&
                (maxAPI == null ||  Build.VERSION.SDK_INT <= maxAPI) && (endTraffic != null))
                ? endTraffic.get(field.name()) : null;
    }

    /**
     * Maps each column to its value; any gate that fails leaves null.
     */
    private Object getFieldValue(DbField field) {
        Object result = null;
        switch ((SaveableField) field) {
            case DT_APP_0_PACKAGE:
                result = (Build.VERSION.SDK_INT <= 23) ? packageName : null;
                break;
            case DT_APP_0_TOT_RX_BYTES:
                result = getTotal(SaveableField.DT_APP_0_TOT_RX_BYTES, null, 21);
                break;
            case DT_APP_0_TOT_RX_PACKETS:
                result = getTotal(SaveableField.DT_APP_0_TOT_RX_PACKETS, 12, 21);
                break;
            case DT_APP_0_TOT_TX_BYTES:
                result = getTotal(SaveableField.DT_APP_0_TOT_TX_BYTES, null, 21);
                break;
            case DT_APP_0_TOT_TX_PACKETS:
                result = getTotal(SaveableField.DT_APP_0_TOT_TX_PACKETS, 12, 21);
                break;
            case DT_APP_0_DELTA_INTERVAL:
                // Interval in milliseconds. Example: a start of 10000 and an end of 15000 give
                // 5000. It stays null until recordEnd has set endTime.
                result = (Build.VERSION.SDK_INT <= 23 && endTime != null) ? endTime - startTime : null;
                break;
            case DT_APP_0_DELTA_RX_BYTES:
                result = computeDelta(SaveableField.DT_APP_0_TOT_RX_BYTES, null, 21);
                break;
            case DT_APP_0_DELTA_RX_PACKETS:
                result = computeDelta(SaveableField.DT_APP_0_TOT_RX_PACKETS, 12, 21);
                break;
            case DT_APP_0_DELTA_TX_BYTES:
                result = computeDelta(SaveableField.DT_APP_0_TOT_TX_BYTES, null, 21);
                break;
            case DT_APP_0_DELTA_TX_PACKETS:
                result = computeDelta(SaveableField.DT_APP_0_TOT_TX_PACKETS, 12, 21);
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
        // Writes every column, including null values, under its plain name.
        for(SaveableField c: SaveableField.values()) {
            DbUtils.putValue(cv, c.getName(), getFieldValue(c));
        }
        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint point) {
        for(SaveableField col: SaveableField.values()) {
            // Appends the session point's value to each column name so the start and end of a
            // session land in separate columns.
            DbUtils.putValue(cv, col.getName() + point.getValue(), getFieldValue(col));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // This measurement never raises a schedule event.
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * Take a snapshot of the current network usage of an app
     *
     * @param uid unique ID of the app of interest
     */
    private Map<String, Long> takeSnapshot(final int uid) {
        //  retrieve the total number of received and sent bytes of the app with UID {@code uid};
        //  {@link TrafficStats} returns {@link TrafficStats#UNSUPPORTED} if the device doesn't support that query
        Map<String, Long> trafficSnapshot = new HashMap<String, Long>();
        // Per-UID counters from TrafficStats are cumulative, so only differences between two
        // snapshots give usage over the interval.
        trafficSnapshot.put(SaveableField.DT_APP_0_TOT_RX_BYTES.name(), TrafficStats.getUidRxBytes(uid));
        trafficSnapshot.put(SaveableField.DT_APP_0_TOT_TX_BYTES.name(), TrafficStats.getUidTxBytes(uid));
        // Packet keys exist only from API 12. This matches the minimum API of 12 that
        // getFieldValue uses for packet columns, so those keys are never read when absent.
        if (Build.VERSION.SDK_INT >= 12) {
            trafficSnapshot.put(SaveableField.DT_APP_0_TOT_RX_PACKETS.name(), TrafficStats.getUidRxPackets(uid));
            trafficSnapshot.put(SaveableField.DT_APP_0_TOT_TX_PACKETS.name(), TrafficStats.getUidTxPackets(uid));
        }
        return trafficSnapshot;
    }

    private List<ActivityManager.RunningAppProcessInfo> getRunningProcesses() {
        // Depends on the SDK's static appContext being set beforehand.
        final ActivityManager am = (ActivityManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getRunningAppProcesses();
    }

    private void selectSnapshots() {
        // With uid -1 there is no entry, so both maps become null and every traffic column is
        // null.
        endTraffic = endSnapshots.get(uid);
        startTraffic = startSnapshots.get(uid, null);
    }

    /**
     *
     * Retrieve the package name of the selected app
     *
     */
    private void loadPackageName() {
        this.packageName = RaltaTiaNdcSdk.appContext.getPackageManager().getNameForUid(uid);
    }

    /**
     *
     * @return the unique ID of the app with the most received and sent bytes over the interval, or -1 if none
     */
    private int findTopUid() {
        // Both start at -1, so a UID with zero growth still beats having no UID.
        int topUid = -1;
        long topUsage = -1;
        for (int i = 0; i < endSnapshots.size(); i++) {
            final int currentUid = endSnapshots.keyAt(i);
            final Map<String, Long> endMap = endSnapshots.get(currentUid);
            final Map<String, Long> startMap = startSnapshots.get(currentUid, null);
            // UIDs seen only at the end have no baseline and are skipped.
            if (startMap != null) {
                // The addition is done in BigInteger, so summing the two counters cannot overflow
                // before longValue converts the result back.
                final BigInteger endBytes = BigInteger.valueOf(endMap.get(SaveableField.DT_APP_0_TOT_RX_BYTES.name()))
                        .add(BigInteger.valueOf(endMap.get(SaveableField.DT_APP_0_TOT_TX_BYTES.name())));

                final BigInteger startBytes = BigInteger.valueOf(startMap.get(SaveableField.DT_APP_0_TOT_RX_BYTES.name()))
                        .add(BigInteger.valueOf(startMap.get(SaveableField.DT_APP_0_TOT_TX_BYTES.name())));

                // Example: a start of 100 RX and 50 TX and an end of 400 RX and 250 TX give 650 -
                // 150 = 500.
                final BigInteger delta = endBytes.subtract(startBytes);
                final long deltaLong = delta.longValue();
                // The comparison is strict, and SparseArray iterates keys in ascending order, so
                // on a tie the lower UID wins.
                if (deltaLong > topUsage) {
                    topUsage = deltaLong;
                    topUid = currentUid;
                }
            }
        }
        return topUid;
    }

    /**
     * Record information at the start of the measurement interval
     */
    public void recordStart() {
        // use the time of querying the boot clock as the start time
        startTime = SystemClock.elapsedRealtime();
        // A null process list leaves startSnapshots empty.
        final List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                final int uid = process.uid;
                // Several processes with the same UID overwrite one another's entry.
                startSnapshots.put(uid, takeSnapshot(uid));
            }
        }
    }

    /**
     * Record information at the end of the measurement interval
     */
    public void recordEnd() {
        // use the time of querying the boot clock as the end time
        endTime = SystemClock.elapsedRealtime();
        final List<ActivityManager.RunningAppProcessInfo> processes = getRunningProcesses();
        // On a null list, uid, packageName and the selected maps stay unset, so only the interval
        // can be non-null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                final int uid = process.uid;
                endSnapshots.put(uid, takeSnapshot(uid));
            }
            // The order matters: findTopUid needs both snapshot sets, and loadPackageName and
            // selectSnapshots both need the uid it returns.
            this.uid = findTopUid();
            loadPackageName();
            selectSnapshots();
        }
    }

}
