/*
 * Contract for a measurement kept in a database table: its name, Database, a Cursor, and row
 * pruning bounded by count and hours.
 */
package com.raltatia.datacollection.measurements.templates;

import android.database.Cursor;

import com.raltatia.datacollection.utils.Database;

public interface HasDbTable {
    public abstract String getTableName();
    public abstract Database getDatabase();
    public abstract void pruneRows(int maxRowCount, int defaultHoursKeptInDatabase);

    public Cursor getCursor();
}
