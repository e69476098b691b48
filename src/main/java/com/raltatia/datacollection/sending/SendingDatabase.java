/*
 * Keeps a history of upload attempts in a SQLite table named sending, with one row per
 * RowInserter.save. getInstance lazily creates the singleton and opens a shared writable handle.
 * RowInserter gathers one attempt's counts, ids, times and response codes, and insertRow writes
 * them after trimming the table to 1000 rows. The last-success and last-attempt queries per
 * schedule feed SendingConfig.isSendDue. The Field enum gives each column's type and version, used
 * both for table creation and for working out which columns to drop on upgrade.
 */
package com.raltatia.datacollection.sending;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SendingDatabase implements Database {

    private static final String TAG = SendingDatabase.class.getSimpleName();
    /**
     * Static and volatile, because it is shared by all callers and read outside the lock in
     * getInstance's first check.
     */
    private static volatile SQLiteDatabase database;
    private static DatabaseHelper dbHelper;
    private static volatile SendingDatabase instance;

    private SendingDatabase() {
        // The helper is static, so it is replaced whenever the constructor runs; the database
        // itself is opened only in getInstance.
        dbHelper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    /**
     * The instance is built before the database is opened, so database can still be null if
     * opening failed. Checking both again under the lock means only one thread creates each.
     */
    public static SendingDatabase getInstance() {
        if (instance == null || database == null) {
            synchronized (SendingDatabase.class) {
                if (instance == null) {
                    instance = new SendingDatabase();
                }
                if (database == null) {
                    database = dbHelper.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    private SendingDatabase insertRow(RowInserter rowInserter) {
        // The 1000-row cap is applied before this row goes in.
        DbUtils.limitRowCount(this,"sending",1000);
        ContentValues values = new ContentValues();
        values.put(Field.TABLE_NAME.name(), rowInserter.tableName);
        values.put(Field.TIME.name(), rowInserter.time);
        values.put(Field.DURATION.name(), rowInserter.duration);
        values.put(Field.ROWS.name(), rowInserter.rows);
        values.put(Field.BYTES.name(), rowInserter.bytes);
        values.put(Field.UNCOMPRESSED_BYTES.name(), rowInserter.uncompressedBytes);
        values.put(Field.MAX_ID.name(), rowInserter.maxId);
        values.put(Field.MIN_ID.name(), rowInserter.minId);
        values.put(Field.MIN_TIME.name(), rowInserter.minTime);
        values.put(Field.MAX_TIME.name(), rowInserter.maxTime);
        // Lists are stored as JSON text; for example, one upload of 120 rows answered with 200
        // gives [120] and [200].
        values.put(Field.ROWS_ARRAY.name(), new JSONArray(rowInserter.rowsArray).toString());
        values.put(Field.RESPONSE_CODES.name(), new JSONArray(rowInserter.responseCodes).toString());
        // A schedule must be set before save; a null schedule throws here, before the insert.
        values.put(Field.SCHEDULE.name(), rowInserter.schedule.name());

        // PARTIAL_SUCCESS is true if any code is 2xx: [503, 200] gives true, and an empty list
        // gives false.
        boolean hasSuccess = false;
        for (Integer code : rowInserter.responseCodes) {
            if (code / 100 == 2) {
                hasSuccess = true;
                break;
            }
        }

        values.put(Field.PARTIAL_SUCCESS.name(), hasSuccess);
        database.insert("sending",null,values);
        return this;
    }

    private static String getCreateTableSql() {
        return "create table sending (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                Field.getColumnDefinitions() +
                " )";
    }

    /**
     * A true Boolean is stored as 1, so =1 selects rows with at least one 2xx code. The schedule
     * name is inlined as a string literal.
     */
    public long getLastSuccessTime(SendSingleDb.SendSchedule sendingMode) {
        return DatabaseUtils.longForQuery(database,
                "select max(" + Field.TIME + ") from sending where " +
                Field.PARTIAL_SUCCESS + "=1 " +
                "and " + Field.SCHEDULE + "='" + sendingMode.name() + "'", null);
    }
    /**
     * Counts every attempt for the schedule, whatever its response codes.
     */
    public long getLastAttemptTime(SendSingleDb.SendSchedule sendingMode) {
        return DatabaseUtils.longForQuery(database,
                "select max(" + Field.TIME + ") from sending where " +
                        Field.SCHEDULE + "='" + sendingMode.name() + "'", null);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Sets TIME to now on every row of that schedule whose TIME equals the latest success time;
     * isSendDue calls this when that time lies in the future.
     */
    public void touchLastSendTime(SendSingleDb.SendSchedule sendingMode) {
        //move the time of the latest successful send to now
        long maxSuccessTime = DatabaseUtils.longForQuery(database,
                "select max(" + Field.TIME + ") from sending where " +
                        Field.PARTIAL_SUCCESS + "=1 " +
                        "and " + Field.SCHEDULE + "='" + sendingMode + "'", null);

        ContentValues values = new ContentValues();
        values.put(Field.TIME.name(), System.currentTimeMillis());
        database.update("sending",values,Field.TIME + "=" + maxSuccessTime + " and " + Field.SCHEDULE + "='" + sendingMode + "'",null);
    }

    /**
     * Each column's Java type and version number, handed to DbUtils to build the create statement
     * and to work out which columns to drop between versions.
     */
    private enum Field implements DbField {
        TABLE_NAME(String.class,4000),
        TIME(Long.class,4000),
        /**
         * How long the upload attempt took.
         */
        DURATION(Long.class,4000),
        /**
         * How many rows we sent.
         */
        ROWS(Long.class,4000),
        /**
         * How many uncompressed bytes we sent.
         * Get the ratio of uncompressedBytes to bytes to get compression ratio.
         */
        UNCOMPRESSED_BYTES(Long.class,4000),
        /**
         * How many bytes we sent.
         */
        BYTES(Long.class,4000),
        MAX_ID(Long.class,4000),
        MIN_ID(Long.class,4000),
        /**
         * The oldest row and newest row time uploaded in this particular batch.
         */
        MAX_TIME(Long.class,4000),
        MIN_TIME(Long.class,4000),
        /**
         * An array of the row counts of the individual sends.
         */
        ROWS_ARRAY(String.class,4018),
        /**
         * The response codes of the HTTP requests.
         */
        RESPONSE_CODES(String.class,4017),
        /**
         * Whether we knowingly achieved at least partial success (i.e. one try succeeded).
         */
        PARTIAL_SUCCESS(Boolean.class,4019),
        /**
         * The schedule this attempted upload was part of.
         */
        SCHEDULE(String.class,4020),
        ;

        private Field(Class valueType, int columnVersion) {
            this.valueType = valueType;
            this.columnVersion = columnVersion;
        }

        final Class valueType;
        final int columnVersion;

        public static List<String> getColumnsToDrop(int newDbVersion, int oldDbVersion, String tableName) {
            return DbUtils.getColumnsForVersions(newDbVersion, oldDbVersion, tableName,
                    Field.values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
        }

        private static String getColumnDefinitions() {
            return DbUtils.getColumns(Field.values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return columnVersion;
        }
    }

    /**
     * Gathers one attempt's figures through chainable setters and writes them on save; fields left
     * unset are stored as 0, and the lists as [].
     */
    public static class RowInserter {
        private List<Integer> responseCodes = new ArrayList<Integer>();
        private List<Integer> rowsArray = new ArrayList<Integer>();
        private long minId;
        private long maxId;
        private long bytes;
        private long duration;
        private long rows;
        private long uncompressedBytes;
        private long time;
        private long maxTime;
        private long minTime;
        private SendSingleDb.SendSchedule schedule;

        RowInserter addResponseCode(int code) {
            responseCodes.add(code);
            return this;
        }

        public RowInserter setTime(long time) {
            this.time = time;
            return this;
        }
        /**
         * An inverted range is only warned about and is still stored as given.
         */
        public RowInserter setMaxAndMinId(long max, long min) {
            if (min > max) {
                XLog.warn(TAG, "setMaxAndMinId: max less than min.");
            }
            this.maxId = max; this.minId = min;
            return this;
        }

        public RowInserter setTableName(String tableName) {
            this.tableName = tableName;
            return this;
        }

        private String tableName;
        /**
         * Each call inserts a new row, so saving the same inserter twice logs the attempt twice.
         */
        void save() {
            SendingDatabase.getInstance().insertRow(this);
        }

        public void setSchedule(SendSingleDb.SendSchedule schedule) {
            this.schedule = schedule;
        }

        public long getMinId() {
            return minId;
        }

        /**
         * Appends to ROWS_ARRAY; setRows sets the separate ROWS total.
         */
        RowInserter addRowCount(int currentRowCount) {
            this.rowsArray.add(currentRowCount);
            return this;
        }

        RowInserter setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public RowInserter setMaxAndMinTime(long maxTime, long minTime) {
            if (minTime > maxTime) {
                XLog.warn(TAG,"setMaxAndMinTime: max less than min.");
            }
            this.maxTime = maxTime; this.minTime=minTime;
            return this;
        }

        public long getMaxId() {
            return maxId;
        }

        public RowInserter setRows(long rows) {
            this.rows = rows;
            return this;
        }

        RowInserter setBytes(long bytes) {
            this.bytes = bytes;
            return this;
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // The database file is named sending and has version 5060; a change in that number
            // runs onUpgrade or onDowngrade.
            super(context, "sending", null, 5060);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DbUtils.executeSql(db,getCreateTableSql());
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper's default onDowngrade throws, so a downgrade goes through the same
            // column dropping as an upgrade.
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            XLog.debug(TAG, "onUpgrade");
            // Each returned string is run as a SQL statement; no columns are added here.
            List<String> columnsToDrop = Field.getColumnsToDrop(newVersion, oldVersion, "sending");
            for (String columnName : columnsToDrop) {
                DbUtils.executeSql(db,columnName);
            }
        }
    }
}
