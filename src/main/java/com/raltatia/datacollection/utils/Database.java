package com.raltatia.datacollection.utils;

import android.database.sqlite.SQLiteDatabase;

/**
 * A holder of one open SQLite database.
 */
public interface Database {

    SQLiteDatabase getDatabase();
}
