/*
 * Stores speed-test results in a single speed table behind a lazily created singleton holding one
 * shared writable database. insertResult fills SemiVariable values first, then the
 * CoreSpeedMeasurementResult's values, and inserts the row. The nested helper creates the table
 * from SemiVariable and speed-result columns and applies version-range statements on upgrade. It
 * drops and recreates the table on downgrade or when an upgrade raises SQLException.
 */
package com.raltatia.datacollection.measurements;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.invariable.SemiVariable;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class CoreSpeedDatabase implements MeasurementDb {
    private static final String TAG = CoreSpeedDatabase.class.getSimpleName();

    private static CoreSpeedDatabase instance;
    private static SQLiteDatabase database;
    private static DatabaseHelper helper;

    private CoreSpeedDatabase() {
        helper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    public static CoreSpeedDatabase getInstance() {
        // The database is reopened whenever it is null, even if the instance exists; the lock
        // keeps concurrent first calls from building two instances.
        if(instance == null || database == null) {
            synchronized(CoreSpeedDatabase.class) {
                if(instance == null) {
                    instance = new CoreSpeedDatabase();
                }

                if(database == null) {
                    database = helper.getWritableDatabase();
                }
            }
        }

        return instance;
    }

    private static List<String> getCreateStatements() {
        ArrayList statements = new ArrayList();
        // Columns are the autoincrement key, unsuffixed SemiVariable fields, then the speed
        // result's columns.
        statements.add("create table speed (_id INTEGER PRIMARY KEY AUTOINCREMENT," + SemiVariable.getSuffixedFieldNames(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + "," + CoreSpeedMeasurementResult.getDbColumns(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");
        return statements;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context,
                    "speed", // db name
                    null, // unused factory
                    3023000
            );
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String create : CoreSpeedDatabase.getCreateStatements()) {
                DbUtils.executeSql(db, create);
            }

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade keeps no rows: the table is dropped and rebuilt empty.
            DbUtils.executeSql(db, "drop table speed");
            this.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Building the statement list is inside the try as well, so an SQLException raised
            // there also takes the drop-and-recreate path; other exception types propagate to the
            // caller.
            try {
                List<String> statements = CoreSpeedMeasurementResult.getUpgradeSql(newVersion, oldVersion, "speed", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
                statements.addAll(SemiVariable.getSuffixedFieldNamesList(newVersion, oldVersion, "speed", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
                for (String stm : statements) {
                    db.execSQL(stm);
                }
            } catch (SQLException e) {
                XLog.logException(TAG, e, "SQL exception caught.");
                DbUtils.executeSql(db, "drop table speed");
                this.onCreate(db);
            }

        }
    }

    public CoreSpeedDatabase insertResult(CoreSpeedMeasurementResult measurement) {

        ContentValues values = SemiVariable.populateValues(new ContentValues());

        XLog.log(TAG, "Measurement class " + measurement.getClass().getSimpleName());

        // The result's values are merged over the SemiVariable ones, so on a shared key the
        // result's value is kept; returning this allows chained calls.
        values = measurement.toContentValues(values);
        database.insert("speed", null, values);
        return this;
    }
}
