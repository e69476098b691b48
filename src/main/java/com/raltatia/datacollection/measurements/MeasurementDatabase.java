/*
 * Owns the single SQLite measurements database. It creates seven tables, stores composite results
 * and wifi and cell scans as rows, and rolls composite_measurements rows into hourly and daily
 * aggregate tables. getInstance() builds the instance and opens the writable database lazily, and
 * the save methods and pruneTable() use that shared static handle, so getInstance() must come
 * first. updateAggregateDbs() aggregates an _id range through a temporary copy of each output
 * table and then prunes old rows. The nested helper creates and upgrades the schema, and it drops
 * and recreates every table if an upgrade fails.
 */
package com.raltatia.datacollection.measurements;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.aggregatedata.AggregateDataUsageDbDef;
import com.raltatia.datacollection.measurements.aggregatedata.AggregateNetworkDbDef;
import com.raltatia.datacollection.measurements.base.SingleCellScanMeasurementResult;
import com.raltatia.datacollection.measurements.base.SingleWifiScanMeasurementResult;
import com.raltatia.datacollection.measurements.invariable.SemiVariable;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementDatabase implements MeasurementDb {

    private static final String logTag = MeasurementDatabase.class.getSimpleName();

    /**
     * Both fields are volatile for the double-checked locking in getInstance(). database is
     * checked separately from instance, so a missing handle is reopened even when the instance
     * already exists.
     */
    private static volatile MeasurementDatabase instance;
    private static volatile SQLiteDatabase database;
    private static DatabaseHelper helper;

    public enum Timeframe {
        HOUR, DAY, ALL_TIME
    }

    private MeasurementDatabase() {
        // The helper is built from the SDK's static app context and kept in a static field, which
        // getInstance() then uses to open the database.
        helper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    public static MeasurementDatabase getInstance() {
        // The outer check skips locking once both values exist. Inside the lock each value is
        // checked again, so threads racing here create one instance and open one handle.
        if (instance == null || database == null) {
            synchronized (MeasurementDatabase.class) {
                if (instance == null) {
                    instance = new MeasurementDatabase();
                }

                if (database == null) {
                    database =  helper.getWritableDatabase();
                }
            }
        }
        return instance;
    }


    /**
     * @param db   database object to insert rows into
     * @param minP _id to start from
     * @param maxP _id to go to
     */
    private static void aggregateDataUsage(SQLiteDatabase db, int minP, int maxP, String outTable, Timeframe timeframe) {
        // Bucket width in milliseconds is 3,600,000 for HOUR and 86,400,000 for both DAY and
        // ALL_TIME.
        long timeGroup = 86400000L; // 24h
        switch (timeframe) {
            case HOUR:
                timeGroup = 60 * 60 * 1000;
                break;
            case DAY:
                timeGroup = 24 * 60 * 60 * 1000;
                break;
            case ALL_TIME:
                timeGroup = 24 * 60 * 60 * 1000;
                break;
        }

        // The temporary table starts as a copy of the current aggregate rows, so earlier
        // aggregates and the new rows end up in one table, where the final insert merges them.
        String tmpTableName = outTable + "_temp";
        DbUtils.executeSql(db, "drop table if exists " + tmpTableName + ";");
        DbUtils.executeSql(
                db,
                "create table "
                        + tmpTableName
                        + " as select _id, TIME, NETWORK_CONNECTION_TYPE, DIRECTION, MIN, MAX, TOTAL from "
                        + outTable + ";");

        // Direction names and network type codes turn into parts of the cumulative byte counter
        // column names; for example, UPLOAD with network 0 reads DT_TOT_TX_BYTES_CELL.
        Map<String, String> directionTranslation = new HashMap<>();
        directionTranslation.put(AggregateDataUsage.Direction.UPLOAD.name(), "TX");
        directionTranslation.put(AggregateDataUsage.Direction.DOWNLOAD.name(), "RX");

        Map<String, String> networkTranslation = new HashMap<>();
        networkTranslation.put("0", "CELL");
        networkTranslation.put("1", "WIFI");

        // Runs four inserts, one per direction and network pair, each adding per-bucket minimum
        // and maximum counter readings for composite rows in the _id range.
        for (String direction : directionTranslation.keySet()) {
            for (String connection : networkTranslation.keySet()) {
                DbUtils.executeSql(db, buildAggregateInsertSql(
                        tmpTableName, timeGroup, connection, direction,
                        networkTranslation.get(connection), directionTranslation.get(direction),
                        "composite_measurements", minP, maxP));
            }
        }

        DbUtils.executeSql(db, "delete from " + outTable + ";");
        DbUtils.compact(db, outTable);

        // Each output row merges all temporary rows that share bucket, network and direction, and
        // a left self join finds the bucket exactly timeGroup earlier. TOTAL is MAX minus the
        // earlier bucket's MAX when that exists and is not larger; otherwise it is MAX minus this
        // bucket's MIN. With hourly buckets, a previous max of 500 and a current min of 600 and
        // max of 900 give MIN 500 and TOTAL 400. If the previous max were 1000, TOTAL would be 900
        // - 600 = 300.
        DbUtils.executeSql(
                db,
                "insert into " + outTable + " (_id, TIME, " +
                        "NETWORK_CONNECTION_TYPE, DIRECTION, " +
                        "MIN, MAX, TOTAL) " +
                        "select null, bbb.TIME, bbb.NETWORK_CONNECTION_TYPE, bbb.DIRECTION, " +
                        "case when max(aaa.MAX) is null then min(bbb.MIN) else max(aaa.MAX) end, " +
                        "max(bbb.MAX), " +
                        "max(bbb.MAX) - " +
                        "(case when " +
                        "(max(aaa.MAX) is null or (max(aaa.MAX)>max(bbb.MAX))) " +
                        "then min(bbb.MIN) else max(aaa.MAX) end) " +
                        "from " +
                        tmpTableName + " bbb  left join  " + tmpTableName + " aaa on " +
                        "bbb.time = aaa.time+" + timeGroup + " and " +
                        "bbb.DIRECTION = aaa.DIRECTION  and " +
                        "bbb.NETWORK_CONNECTION_TYPE = aaa.NETWORK_CONNECTION_TYPE " +
                        " group by 2,3,4;"
        );
        DbUtils.executeSql(db, "drop table " + tmpTableName + ";");

    }


    /**
     * Builds one positional insert into the table passed as outTable, which is the temporary table
     * here. Its column order (null _id, bucket time, network type, direction, min, max, null
     * TOTAL) must match that table's columns. The bucket expression floors TIME to a multiple of
     * timeGroup, so with hourly buckets TIME 5,000,000 becomes 3,600,000.
     */
    private static String buildAggregateInsertSql(String outTable, long timeGroup,
                                                  String networkType, String direction,
                                                  String networkTypeName, String directionTypeName,
                                                  String compositeMeasurements, int minP, int maxP) {
        return "insert into " + outTable +
                " select null, " +
                " " + Math.round(timeGroup) + "*(cast(TIME/" + timeGroup + " as integer)),  " +
                networkType + " as NETWORK_CONNECTION_TYPE, " +
                " \"" + direction + "\" as DIRECTION, " +
                " min(DT_TOT_" + directionTypeName + "_BYTES_" + networkTypeName + "), " +
                " max(DT_TOT_" + directionTypeName + "_BYTES_" + networkTypeName + "), " +
                " null " +
                "from " + compositeMeasurements + " where _id>=" + minP + " and _id<=" + maxP + " " +
                "group by 2,3,4;";
    }

    /**
     * Deletes old rows from aggregate tables
     *
     * @param compareAgainstTimeRange time grouping of the table; day tables keep 31 days, others keep one day
     * @param tableName               name of the database table from which data if to be deleted
     */
    private void pruneTable(String tableName, long compareAgainstTimeRange) {
        long currentTime = System.currentTimeMillis();
        long dateCondition;
        // A range of 86,400,000 marks a day table, which keeps 31 days (2,678,400,000 ms); any
        // other range keeps one day. Rows with TIME before the cutoff are deleted and the table is
        // compacted, using the static database handle rather than a passed one.
        if (compareAgainstTimeRange == 86400000L)
            dateCondition = currentTime - 2678400000L;
        else
            dateCondition = currentTime - 86400000L;
        String whereClause = AggregateNetworkDbDef.SaveableField.TIME + "< " + dateCondition;
        DbUtils.executeSql(database, "delete from " + tableName + " where " + whereClause);
        DbUtils.compact(database, tableName);
    }

    private static void dropAllTables(SQLiteDatabase database) {

        // These are the seven tables that getCreateTableStatements() creates, which lets
        // onUpgrade's fallback drop them and rebuild them through onCreate().
        String[] allTables = new String[]{
                "wifi_scan",
                "cell_scan",
                "composite_measurements",
                "network_type_hour",
                "network_type_day",
                "data_use_hour",
                "data_use_day"
        };
        for (String table : allTables) {
            DbUtils.executeSql(database, "drop table if exists " + table);
        }
    }


    /**
     * Aggregates rows in tables between _id's provided, then stores the data in some table with count of sampes taken
     *
     * @param db          database to aggregate rows on
     * @param minP        id of the composite_measurements to start from
     * @param maxP        id of the composite_measurements to end on
     * @param outTable    table to put the aggregate rows into
     * @param aggregateBy aggregation level (DAY, HOUR)
     */
    private void aggregateNetworkType(SQLiteDatabase db, int minP, int maxP, String outTable,
                                      Timeframe aggregateBy) {

        // HOUR uses 3,600,000 ms buckets, DAY keeps the 86,400,000 default, and ALL_TIME sets that
        // same value again.
        long timeGroup = 86400000L; // 24h
        switch (aggregateBy) {
            case HOUR:
                timeGroup = 3600000L;
                break;
            case DAY:
                break;
            case ALL_TIME:
                timeGroup = 1000 * 60 * 60 * 24;
                break;
        }

        String tmpTableName = outTable + "_temp";
        DbUtils.executeSql(
                db,
                "drop table if exists " + tmpTableName + ";");

        // The temporary table copies the existing aggregate rows so that their SAMPLES survive the
        // delete below and are summed with the new counts.
        DbUtils.executeSql(
                db,
                "create table if not exists " + tmpTableName + " as select _id, TIME, "
                        + "NETWORK_TYPE, NETWORK_TYPE_INT, SS_STATE, SS_ROAMING, " +
                        "SAMPLES from " + outTable + ";");

        // Counts composite rows in the _id range for each bucket and each combination of network
        // type, type number, state and roaming.
        DbUtils.executeSql(
                db,
                "insert into " + tmpTableName + " " +
                        "select " +
                        "null," +
                        Math.round(timeGroup) + "*(cast(" + AggregateNetworkDbDef.SaveableField.TIME + "/" + timeGroup + " as integer)), "
                        +
                        AggregateNetworkDbDef.SaveableField.NETWORK_TYPE + ", " +
                        AggregateNetworkDbDef.SaveableField.NETWORK_TYPE_INT + ", " +
                        AggregateNetworkDbDef.SaveableField.SS_STATE + ", " +
                        AggregateNetworkDbDef.SaveableField.SS_ROAMING + ", " +
                        "count(*) " +
                        "from composite_measurements " +
                        "where _id>=" + minP + " and _id<=" + maxP + " " +
                        "group by 2,3,4,5,6;");

        // Delete everything - no need to delete just matched criteria, everything should be aggregated now
        DbUtils.executeSql(db, "delete from " + outTable + ";");

        // Summing SAMPLES merges old and new rows that share a key: a bucket stored with 5 samples
        // that gets 3 more matching rows becomes one row with 8.
        DbUtils.executeSql(
                db,
                "insert into " + outTable + " (_id, TIME," +
                        "NETWORK_TYPE,NETWORK_TYPE_INT,SS_STATE,SS_ROAMING," +
                        "SAMPLES) " +
                        " " +
                        "select null," +
                        AggregateNetworkDbDef.SaveableField.TIME + ", " +
                        AggregateNetworkDbDef.SaveableField.NETWORK_TYPE + ", " +
                        AggregateNetworkDbDef.SaveableField.NETWORK_TYPE_INT + ", " +
                        AggregateNetworkDbDef.SaveableField.SS_STATE + ", " +
                        AggregateNetworkDbDef.SaveableField.SS_ROAMING + ", " +
                        "sum(" + AggregateNetworkDbDef.SaveableField.SAMPLES + ") from " + tmpTableName +
                        " group by 2,3,4,5,6;");
        DbUtils.executeSql(db, "drop table " + tmpTableName + ";");

    }

    //updates all aggregate tables
    public void updateAggregateDbs(SQLiteDatabase db, int minP, int maxP) {
            // minP equal to maxP still covers one _id; only a reversed range is rejected, before
            // any table is touched.
            if (minP > maxP) {
                throw new IllegalStateException("updateAggregateDbs: min>max");
            }

        XLog.log(logTag, "updateAggregateDbs");

        // Both aggregations rebuild their tables before the pruning below removes buckets that are
        // past their retention.
        aggregateNetworkType(db, minP, maxP, "network_type_day", Timeframe.DAY);
        aggregateNetworkType(db, minP, maxP, "network_type_hour", Timeframe.HOUR);

        aggregateDataUsage(db, minP, maxP, "data_use_day", Timeframe.DAY);
        aggregateDataUsage(db, minP, maxP, "data_use_hour", Timeframe.HOUR);

        // Hour tables pass their 3,600,000 range, which pruneTable treats as one-day retention.
        pruneTable("network_type_day", 86400000L);
        pruneTable("network_type_hour", 3600000L);

        pruneTable("data_use_day", 86400000L);
        pruneTable("data_use_hour", 3600000L);

    }

    private static List<String> getCreateTableStatements() {

        List<String> statements = new ArrayList<>();

        // Every table gets an autoincrement _id. The aggregation queries select composite rows by
        // _id range and insert aggregate rows with a null id, so new ids are assigned.
        statements.add(
                "create table wifi_scan (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + SingleWifiScanMeasurementResult.getColumnNames(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )"
        );

        statements.add(
                "create table cell_scan (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + SingleCellScanMeasurementResult.getColumnNames(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )"
        );

        // composite_measurements holds the SemiVariable fields and the core result columns, the
        // two sources that saveCompositeMeasurement() fills.
        statements.add(
                "create table composite_measurements (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + SemiVariable.getSuffixedFieldNames(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + ","
                        + CoreMeasurementResult.getColumns(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )"
        );

        statements.add("create table network_type_hour"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + AggregateNetworkDbDef.getFieldsSql(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");
        statements.add("create table network_type_day"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + AggregateNetworkDbDef.getFieldsSql(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");
        statements.add("create table data_use_hour"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + AggregateDataUsageDbDef.getFieldsSql(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");
        statements.add("create table data_use_day"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + AggregateDataUsageDbDef.getFieldsSql(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");

        return statements;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public MeasurementDatabase saveCompositeMeasurement(GenericMeasurementResult result) {
        // SemiVariable values go in first, and the result then adds its name and its saveables'
        // values. ContentValues.put replaces a value with an equal key, so the result wins on any
        // shared column.
        ContentValues contentValues = result.toContentValues(SemiVariable.populateValues(new ContentValues()));
        database.insert("composite_measurements", null, contentValues);
        return this;
    }

    public MeasurementDatabase saveWifiScans(List<Saveable> contentValuesList) {
        ContentValues values;
        // Each saveable becomes one wifi_scan row through its own fresh ContentValues, so no
        // column carries over from one row to the next.
        for (Saveable contentValue: contentValuesList) {
            values = contentValue.toContentValues(new ContentValues());
            database.insert("wifi_scan", null, values);
        }
        return this;
    }

    public MeasurementDatabase saveCellScans(List<Saveable> contentValuesList) {
        ContentValues values;
        for (Saveable contentValue: contentValuesList) {
            values = contentValue.toContentValues(new ContentValues());
            database.insert("cell_scan", null, values);
        }
        return this;
    }

    /**
     * Creates and upgrades the tables within this database. On a failed upgrade all tables are dropped and created again.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Database file name is measurements at schema version 3023000. A different stored
            // version makes SQLiteOpenHelper call onUpgrade or onDowngrade when the database is
            // opened.
            super(context, "measurements", null, 3023000);
        }

        private void executeStatements(SQLiteDatabase database, List<String> statements) throws SQLException {
            // Statements run in order, and the first SQLException is rethrown. That leaves the
            // later statements unrun and sends control to onUpgrade's catch.
            try {
                for (String statement : statements) database.execSQL(statement);
            } catch (SQLException e) {
                throw e;
            }
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            for (String sql : MeasurementDatabase.getCreateTableStatements()) DbUtils.executeSql(database, sql);
        }

        @Override
        public void onDowngrade(SQLiteDatabase database, final int oldVersion, final int newVersion) {
            // A downgrade runs the same statement lists as an upgrade and has the same
            // drop-and-recreate fallback.
            onUpgrade(database, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, final int oldVersion, final int newVersion) {
            // Each result definition supplies its own column statements for the version range. The
            // composite and SemiVariable statements are gathered into one list before anything
            // runs.
            List<String> compositeUpgradeStatements = CoreMeasurementResult.getRangeClauses(newVersion,oldVersion,"composite_measurements", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
            compositeUpgradeStatements.addAll(SemiVariable.getSuffixedFieldNamesList(newVersion, oldVersion, "composite_measurements", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));

            XLog.log(logTag, "onUpgrade()");

            try {
                executeStatements(database, compositeUpgradeStatements);
                executeStatements(database, SingleWifiScanMeasurementResult.getColumnNames(newVersion,oldVersion, "wifi_scan", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                executeStatements(database, SingleCellScanMeasurementResult.getColumnNames(newVersion,oldVersion,"cell_scan", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                executeStatements(database, AggregateNetworkDbDef.createTableSql(newVersion,oldVersion,"network_type_hour", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                executeStatements(database, AggregateNetworkDbDef.createTableSql(newVersion,oldVersion,"network_type_day", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                executeStatements(database, AggregateDataUsageDbDef.createTableSql(newVersion,oldVersion,"data_use_hour", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                executeStatements(database, AggregateDataUsageDbDef.createTableSql(newVersion,oldVersion,"data_use_day", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
            } catch (SQLException e) {
                XLog.logException(logTag, e, "SQL exception caught.");
                dropAllTables(database);
                onCreate(database);
            }
        }
    }

    public static class AggregateDataUsage {

        /**
         * These enum names are stored in the DIRECTION column, and aggregateDataUsage() maps them
         * to TX and RX to build counter column names.
         */
        public enum Direction {
            DOWNLOAD, UPLOAD
        }

    }

}
