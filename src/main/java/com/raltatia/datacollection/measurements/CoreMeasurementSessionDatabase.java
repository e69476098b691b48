/*
 * Stores measurement sessions as rows in the composite_measurement_sessions table, through a
 * lazily created singleton that holds one shared writable database. insertStart adds a row with
 * start-point values. updateEnd and markInterrupted find that row again by name, taking the one
 * with the largest _id, and then write end-point and call-parameter values or the interrupted
 * flag. The columns come from SemiVariable, CoreMeasurementResult and
 * CallParametersMeasurementResult, and the nested helper creates the table, upgrades it, or drops
 * and rebuilds it. Instance methods read the static database, so getInstance must have opened it
 * first.
 */
package com.raltatia.datacollection.measurements;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.CallParametersMeasurementResult;
import com.raltatia.datacollection.measurements.invariable.SemiVariable;
import com.raltatia.datacollection.measurements.templates.SessionMeasurementDatabase;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;

public class CoreMeasurementSessionDatabase implements SessionMeasurementDatabase
{
    private static final String tag = CoreMeasurementSession.class.getSimpleName();

    /**
     * Both static references are volatile so the unlocked null checks in getInstance see fully
     * published values; database is checked on its own, so it is reopened if null while the
     * instance exists.
     */
    private static volatile CoreMeasurementSessionDatabase instance;
    private static volatile SQLiteDatabase database;
    private static DatabaseHelper helper;
    /**
     * The helper is static and built at most once, from RaltaTiaNdcSdk.appContext.
     */
    private CoreMeasurementSessionDatabase() {
        if ( helper == null ) {
            helper = new DatabaseHelper( RaltaTiaNdcSdk.appContext );
        }
    }

    /**
     * The outer check skips the lock once both fields are set; the inner checks stop threads that
     * raced past it from building a second instance or opening the database twice.
     */
    public static CoreMeasurementSessionDatabase getInstance() {

        if ( instance == null
                || database == null ) {

            synchronized (CoreMeasurementSessionDatabase.class) {
                if ( instance == null ) {
                    instance = new CoreMeasurementSessionDatabase();
                }

                if ( database == null ) {
                    database = helper.getWritableDatabase();
                }
            }
        }

        return instance;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }


    /**
     * Columns are the autoincrement key, SemiVariable fields without session suffixes,
     * CoreMeasurementResult columns with session suffixes, and call-parameter columns without
     * suffixes.
     */
    private static String getCreateTableSql() {
        return "create table "+
                "composite_measurement_sessions ("+
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                        SemiVariable.getSuffixedFieldNames( DbUtils.AddSuffixes.NO_SESSION_SUFFIXES )+","+
                        CoreMeasurementResult.getColumns( DbUtils.AddSuffixes.ADD_SESSION_SUFFIXES )+","+
                        CallParametersMeasurementResult.getColumnString( DbUtils.AddSuffixes.NO_SESSION_SUFFIXES )+
                        " )";
    }

    private static String getDropTableSql() {
        return "DROP TABLE IF EXISTS composite_measurement_sessions";
    }


    private static void recreateTable() {
        recreateTable(database);
    }

    /**
     * Drops the table, compacts through DbUtils, then creates it empty, so every stored session is
     * lost.
     */
    private static void recreateTable(SQLiteDatabase db) {
        DbUtils.executeSql(db, getDropTableSql());
        DbUtils.compact(db, "composite_measurement_sessions");
        DbUtils.executeSql(db, getCreateTableSql());
    }

    private static class DatabaseHelper
            extends SQLiteOpenHelper
    {

        /**
         * The version passed here is compared by SQLiteOpenHelper with the stored one to pick
         * onCreate, onUpgrade or onDowngrade.
         */
        DatabaseHelper( Context context ) {
            super( context,
                    "composite_measurement_sessions", // db name
                    null, // unused factory
                    3023000 );
        }

        /* create */
        @Override
        public void onCreate( SQLiteDatabase db ) {
            DbUtils.executeSql( db, getCreateTableSql() );
        }

        /* upgrade */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A downgrade runs the same statement lists as an upgrade, so the range helpers
            // receive a newVersion smaller than oldVersion.
            onUpgrade( db, oldVersion, newVersion );
        }

        @Override
        public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion) {

            // Gathers the statements each column provider returns for the version range and runs
            // them in order; the first SQLException stops the loop and falls back to rebuilding
            // the table.
            List<String> statements = CoreMeasurementResult.getRangeClauses(newVersion, oldVersion, "composite_measurement_sessions", DbUtils.AddSuffixes.ADD_SESSION_SUFFIXES);
            statements.addAll(SemiVariable.getSuffixedFieldNamesList(newVersion, oldVersion, "composite_measurement_sessions", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));
            statements.addAll(CallParametersMeasurementResult.getColumnNames(newVersion, oldVersion, "composite_measurement_sessions", DbUtils.AddSuffixes.NO_SESSION_SUFFIXES));

            try {
                for ( String stm : statements ) {
                    db.execSQL( stm );
                }
            } catch (SQLException e) {
                /**
                 * Graceful update failed - burn down the house.
                 */
                XLog.logException(tag, e, "Graceful update failed, deleting and recreating");
                recreateTable(db);
            }

        }

    }

    public CoreMeasurementSessionDatabase insertStart(
            GenericMeasurementResult measurement
    ) {
        // A null measurement inserts nothing; SemiVariable values go in first and the start-point
        // values are added on top.
        if (measurement != null) {

            ContentValues values = measurement
                    .toSessionContentValues(SemiVariable.populateValues(new ContentValues()), MeasurementManager.SessionPoint.START);

            database.insert("composite_measurement_sessions", null, values);
        }

        return this;
    }

    private long getLastIdForRoutine(String label) {

        // Stays -1 when the query throws, which updateEnd treats as no started session.
        long lastRowId = -1;

        try {
            // The label is bound as a parameter; max(_id) picks the newest row for that name,
            // since AUTOINCREMENT ids only grow.
            lastRowId = DatabaseUtils.longForQuery(database, "select max(_id) from composite_measurement_sessions" +
                    "  where "+ GeneralDbFields.SaveableField.NAME+"=?", new String[]{label});
        } catch ( Exception e ) {
            XLog.error(tag, "getLastIdForRoutine", e );
        }

        return lastRowId;
    }


    public CoreMeasurementSessionDatabase updateEnd(
            GenericMeasurementResult genericMeasurementResult,
            CallParametersMeasurementResult callParametersMeasurementResult
    ) {

        if ( genericMeasurementResult != null) {

            // Get the latest row id matching the measurement name
            long id = getLastIdForRoutine( genericMeasurementResult.getName() );

            // If we were able to get the id, then we started the measurement (one way or the other)
            if (id >= 0) {

                // Call-parameter values are written over the end-point session values, so
                // callParametersMeasurementResult must be non-null here.
                ContentValues values = callParametersMeasurementResult.toContentValues(
                        genericMeasurementResult.toSessionContentValues(new ContentValues(), MeasurementManager.SessionPoint.END)
                );
                try {
                    // On SQLiteException the table is dropped and recreated, discarding this and
                    // all earlier sessions; the update is not retried.
                    database.update("composite_measurement_sessions", values, "_id = " + id, null);
                } catch ( SQLiteException e ) {
                    recreateTable();
                }
            }
        }

        return this;
    }

    public CoreMeasurementSessionDatabase markInterrupted(MeasurementInstruction instr) {

        // Get the latest row id matching the measurement name
        long id = getLastIdForRoutine( instr.getLabel() );

        ContentValues values = new ContentValues();
        // If the lookup returned -1, the filter becomes _id = -1, which matches no AUTOINCREMENT
        // row, so nothing is flagged.
        values.put(GeneralDbFields.SaveableField.SESSION_INTERRUPTED.name(), 1);

        database.update(
                "composite_measurement_sessions",
                values,
                "_id = " + id, null);

        return this;
    }

}
