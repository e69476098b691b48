/*
 * Keeps report results in a single reports table behind a lazily created singleton that shares one
 * writable database. insertResult writes SemiVariable values, then a CoreReportMeasurementResult's
 * values. The nested helper builds the table from SemiVariable, CoreMeasurementResult and
 * ReportMeasurementResult columns and runs version-range statements on upgrade. It drops and
 * recreates the table when an upgrade statement fails or on a downgrade.
 */
package com.raltatia.datacollection.measurements;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.invariable.SemiVariable;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class CoreReportDatabase implements MeasurementDb {
    private static CoreReportDatabase instance;
    private static SQLiteDatabase database;
    private static DatabaseHelper helper;

    /**
     * Each construction replaces the static helper; getInstance constructs at most once inside its
     * lock.
     */
    private CoreReportDatabase() {
        helper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    /**
     * The database is opened again whenever it is null, even if the instance already exists.
     */
    public static CoreReportDatabase getInstance() {
        if(instance == null || database == null) {
            synchronized(CoreReportDatabase.class) {
                if(instance == null) {
                    instance = new CoreReportDatabase();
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
        // Columns are the autoincrement key, unsuffixed SemiVariable fields, and the report
        // result's combined core and report column definitions.
        statements.add("create table reports (_id INTEGER PRIMARY KEY AUTOINCREMENT," + SemiVariable.getSuffixedFieldNames(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + "," + CoreReportMeasurementResult.getColumnsDefinition(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES) + " )");
        return statements;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context,
                    "reports", // db name
                    null, // unused factory
                    3023000
            );
        }

        private void dropAndRecreate(SQLiteDatabase db) {
            DbUtils.executeSql(db, "drop table reports");
            this.onCreate(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sqlCreateStmt : CoreReportDatabase.getCreateStatements()) {
                DbUtils.executeSql(db, sqlCreateStmt);
            }

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade is handled by discarding the table and its rows rather than migrating
            // them.
            DbUtils.executeSql(db, "drop table reports");
            this.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            List<String> statements = CoreReportMeasurementResult.getUpgradeStatements(newVersion, oldVersion, "reports", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
            statements.addAll(SemiVariable.getSuffixedFieldNamesList(newVersion, oldVersion, "reports", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));

            // Any exception from a statement abandons the rest and rebuilds an empty table, so
            // rows and columns already changed are lost with the drop.
            try {
                for (String statement : statements) {
                    db.execSQL(statement);
                }
            } catch (Exception e) {
                this.dropAndRecreate(db);
            }

        }
    }

    public CoreReportDatabase insertResult(CoreReportMeasurementResult measurement) {

        // measurement must be non-null; its values are put after the SemiVariable ones, so on a
        // shared key the measurement's value is kept.
        ContentValues values = measurement.toContentValues(
                SemiVariable.populateValues(new ContentValues())
        );

        database.insert("reports", null, values);
        return this;
    }
}
