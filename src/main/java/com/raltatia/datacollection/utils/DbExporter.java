/*
 * Writes every row of a cursor as CSV, adding a header line only when the file is new. The
 * cursor's position is restored afterwards.
 */
package com.raltatia.datacollection.utils;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends the rows of a cursor as CSV to <table>.csv in the app's external files directory (the
 * "autoExport" preference turns this on).
 */
public class DbExporter {

    private final Context context;
    private final String tableName;

    public DbExporter(Context context, String tableName) {
        this.context = context;
        this.tableName = tableName;
    }

    public void export(Cursor cursor) throws IOException {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal storage when external storage is not available.
        if (dir == null) dir = context.getFilesDir();
        File file = new File(dir, tableName + ".csv");
        boolean isNew = !file.exists();
        // The caller's cursor position is saved here and restored in finally, even when writing
        // fails.
        int position = cursor.getPosition();
        try (Writer out = new FileWriter(file, true)) {
            if (isNew) out.write(String.join(",", cursor.getColumnNames()) + "\n");
            for (boolean ok = cursor.moveToFirst(); ok; ok = cursor.moveToNext()) {
                StringBuilder line = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (i > 0) line.append(',');
                    String value = cursor.getString(i);
                    // A null value leaves the field empty. Other values are quoted, with inner
                    // quotes doubled, so a"b is written as "a""b".
                    if (value != null) line.append('"').append(value.replace("\"", "\"\"")).append('"');
                }
                out.write(line.append('\n').toString());
            }
        } finally {
            cursor.moveToPosition(position);
        }
    }
}
