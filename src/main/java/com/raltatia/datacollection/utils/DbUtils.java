/*
 * Builds values, column lists and upgrade statements from DbField arrays. It also keeps tables
 * bounded: limitRowCount trims old rows, and compact clears the AUTOINCREMENT counter of emptied
 * tables.
 */
package com.raltatia.datacollection.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.datacollection.measurements.MeasurementManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL helpers shared by the SDK's tables: values into rows, column definitions from DbField
 * enums (a session table holds each column twice, with the "_a" and "_b" suffixes) and the
 * statements that add the columns of newer versions.
 */
public class DbUtils {

    public enum AddSuffixes {NO_SESSION_SUFFIXES, ADD_SESSION_SUFFIXES}

    /**
     * Null becomes putNull, and each boxed type keeps its own type. An enum is stored by its name,
     * and any other object by its toString.
     */
    public static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Enum) {
            values.put(key, ((Enum) value).name());
        } else {
            values.put(key, value.toString());
        }
    }

    public static void executeSql(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    /** After rows or the table were deleted: once the table is empty or gone its AUTOINCREMENT counter starts again. */
    public static void compact(SQLiteDatabase db, String tableName) {
        // sqlite_sequence exists only once some AUTOINCREMENT table has been created, so without
        // it there is no counter to reset.
        if (!tableExists(db, "sqlite_sequence")) return;
        // Existence is checked first because counting rows of a missing table would throw.
        if (!tableExists(db, tableName) || count(db, tableName) == 0) {
            db.delete("sqlite_sequence", "name = ?", new String[]{tableName});
        }
    }

    private static boolean tableExists(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name = ?", new String[]{tableName});
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Keeps the newest maxRows rows (by _id). */
    public static void limitRowCount(Database database, String tableName, int maxRows) {
        // The table name is put into the SQL as it is. With maxRows 100 and ids 1 to 150, ids 1 to
        // 50 are deleted. With 0, every row is deleted. SQLite treats a negative limit as no
        // limit, so nothing is deleted.
        database.getDatabase().execSQL("delete from " + tableName + " where _id not in (select _id from "
                + tableName + " order by _id desc limit ?)", new Object[]{maxRows});
    }

    private static long count(SQLiteDatabase db, String tableName) {
        Cursor cursor = db.rawQuery("select count(*) from " + tableName, null);
        try {
            // A query that returns no row counts as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Any other class, including String, byte[] and enum types, gives TEXT.
     */
    public static String getSqlType(Class type) {
        if (type == Integer.class || type == Long.class || type == Boolean.class || type == Short.class || type == Byte.class) {
            return "INTEGER";
        }
        if (type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    /**
     * With no session suffixes, the single empty suffix leaves each column name as it is.
     */
    private static String[] suffixes(AddSuffixes addSuffixes) {
        if (addSuffixes == AddSuffixes.ADD_SESSION_SUFFIXES) {
            return new String[]{MeasurementManager.SessionPoint.START.getValue(), MeasurementManager.SessionPoint.END.getValue()};
        }
        return new String[]{""};
    }

    /** "NAME TYPE, ..." for a create table statement. */
    public static String getColumns(DbField[] fields, AddSuffixes addSuffixes) {
        // A field RSSI of Integer gives "RSSI INTEGER". With session suffixes, each field gives
        // two entries, the start suffix first and then the end suffix.
        StringBuilder sb = new StringBuilder();
        for (DbField field : fields) {
            for (String suffix : suffixes(addSuffixes)) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(field.getName()).append(suffix).append(' ').append(getSqlType(field.getType()));
            }
        }
        return sb.toString();
    }

    /**
     * The "alter table ... add column" statements for the fields added after the lower of the two
     * versions, up to and including the higher.
     */
    public static List<String> getColumnsForVersions(int version1, int version2, String tableName,
                                                     DbField[] fields, AddSuffixes addSuffixes) {
        // The versions are ordered first, so the arguments can come in either order. For versions
        // 3 and 5, fields of version 4 or 5 are added and version 3 is not. Equal versions give an
        // empty list.
        int low = Math.min(version1, version2);
        int high = Math.max(version1, version2);
        List<String> statements = new ArrayList<>();
        for (DbField field : fields) {
            if (field.getVersion() > low && field.getVersion() <= high) {
                for (String suffix : suffixes(addSuffixes)) {
                    statements.add("alter table " + tableName + " add column " + field.getName() + suffix + " "
                            + getSqlType(field.getType()));
                }
            }
        }
        return statements;
    }
}
