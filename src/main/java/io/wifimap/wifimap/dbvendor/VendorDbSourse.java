package io.wifimap.wifimap.dbvendor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.wifimap.wifimap.db.entities.MacVendor;
import io.wifimap.wifimap.utils.FileUtils;

import java.sql.SQLException;

/**
 * Reads MAC vendors from the vendors database that LoadMacVendorFromFileJob copies from the
 * assets into the documents folder. open must be called before findByPrefix.
 */
public class VendorDbSourse {

    private final Context context;
    private SQLiteDatabase database;

    public VendorDbSourse(Context context) {
        this.context = context;
    }

    public void open() throws SQLException {
        try {
            database = SQLiteDatabase.openDatabase(FileUtils.getDocumentsPath("vendors.db"), null, SQLiteDatabase.OPEN_READONLY);
        } catch (android.database.SQLException e) {
            throw new SQLException(e);
        }
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** The vendor whose prefix (the first six hex digits of a MAC, lower case) is given, or null. */
    public MacVendor findByPrefix(String prefix) {
        Cursor cursor = database.rawQuery("select PREFIX, VENDOR_NAME, DESCRIPTION from MAC_VENDOR where PREFIX = ?",
                new String[]{prefix});
        try {
            return cursor.moveToFirst() ? new MacVendor(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        } finally {
            cursor.close();
        }
    }
}
