/*
 * Keeps one row per name in an SQLite table called "alarms", holding a time saved for that name,
 * behind a lazily created singleton. getInstance first builds the instance, whose constructor
 * creates the open helper, then opens one writable database that all methods share through static
 * fields. saveAlarm replaces any row for a name, and getLastCreateTime reads it back, giving 0
 * when there is none. The nested helper creates and migrates the table, with columns that DbUtils
 * derives from the Field enum.
 */
package com.raltatia.datacollection.schedules.periodic;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class AlarmDatabase implements Database {
    private static final String TAG = AlarmDatabase.class.getSimpleName();
    /**
     * Static, but assigned in the private constructor, so it is null until the first getInstance
     * call has built the instance.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Null until getInstance opens it, and then shared by every method below.
     */
    private static volatile SQLiteDatabase database;
    private static volatile AlarmDatabase instance;

    /**
     * The instance has to exist before the database is opened, because the constructor is what
     * sets dbHelper. RaltaTiaNdcSdk.appContext must be set before the first call. Opening the
     * database may run onCreate or onUpgrade.
     */
    public static AlarmDatabase getInstance() {
        // The outer check skips the lock once both fields are set. Both checks are repeated under
        // the lock, because another thread may have finished either step meanwhile. They are
        // separate, so if the open threw on an earlier call, a later call keeps the instance and
        // only retries the open.
        if (instance == null || database == null) {
            synchronized (AlarmDatabase.class) {
                if (instance == null) {
                    instance = new AlarmDatabase();
                }
                if (database == null) {
                    database = dbHelper.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Yields "create table alarms (" followed by an autoincrement _id, the column text DbUtils
     * builds from Field, and " )".
     */
    private static String getCreateTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("create table ").append("alarms").append(" (");
        sb.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(Field.getColumnsSql());
        sb.append(" )");
        return sb.toString();
    }

    private AlarmDatabase() {
        dbHelper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    /**
     * Deleting before inserting keeps at most one row per name for rows written here. Single
     * quotes are doubled so that the name stays inside the SQL string literal. The method returns
     * this so calls can be chained.
     */
    public AlarmDatabase saveAlarm(String name, long createTime) {
        DbUtils.executeSql(database, "delete from alarms where " + Field.NAME + " = '"
                + String.valueOf(name).replace("'", "''") + "'");
        DbUtils.compact(database, "alarms");
        ContentValues cv = new ContentValues();
        cv.put(Field.NAME.name(), name);
        cv.put(Field.LAST_CREATE_TIME.name(), createTime);
        database.insert("alarms", null, cv);
        return this;
    }

    /**
     * longForQuery reads the first column of the first matching row and throws SQLiteDoneException
     * when no row matches. That case is mapped to 0, which PeriodicReceiver treats as "nothing
     * stored".
     */
    public long getLastCreateTime(String name) {
        try {
            return DatabaseUtils.longForQuery(database, "select " + Field.LAST_CREATE_TIME + " from alarms where " + Field.NAME + "='"
                    + String.valueOf(name).replace("'", "''") + "'", null);
        } catch (SQLiteDoneException e) {
            // no row for this name yet
            return 0;
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Each constant is one column. The second constructor argument is stored as size and is what
     * getVersion returns to DbUtils; both constants pass 4000.
     */
    private enum Field implements DbField {
        NAME(String.class, 4000),
        LAST_CREATE_TIME(Long.class, 4000);

        final Class type;
        final int size;

        Field(Class type, int size) {
            this.type = type;
            this.size = size;
        }

        public static List<String> getUpgradeStatements(int newVersion, int oldVersion, String tableName) {
            return DbUtils.getColumnsForVersions(newVersion, oldVersion, tableName, values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
        }

        private static String getColumnsSql() {
            return DbUtils.getColumns(values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return this.type;
        }

        @Override
        public int getVersion() {
            return this.size;
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // SQLiteOpenHelper compares 5060 with the version stored in the "alarms" database file
            // to decide whether to run onCreate, onUpgrade or onDowngrade.
            super(context, "alarms", null, 5060);
        }

        /**
         * Throws away every stored row along with the table.
         */
        private void dropAndRecreate(SQLiteDatabase db) {
            DbUtils.executeSql(db, "DROP TABLE alarms");
            onCreate(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            DbUtils.executeSql(db, AlarmDatabase.getCreateTableSql());
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade runs the same path, so DbUtils receives an old version above the new
            // one.
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Statements run in order. On the first failure the table is dropped and recreated,
            // and the remaining statements are skipped, so any column added before the failure is
            // lost with the table.
            for (String statement : Field.getUpgradeStatements(newVersion, oldVersion, "alarms")) {
                try {
                    db.execSQL(statement);
                } catch (Exception e) {
                    dropAndRecreate(db);
                    return;
                }
            }
        }
    }
}
