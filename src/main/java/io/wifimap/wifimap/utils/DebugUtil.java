/*
 * Stores a string list in one private SharedPreferences file as a "<fname>_size" count plus one
 * "<fname>_<i>" entry per element. The load and save methods must be given the same fname to
 * round-trip a list.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class DebugUtil {

    public static ArrayList<String> loadStringList(Context context, String fname) {
        SharedPreferences prefs = context.getSharedPreferences("preferencesName", Context.MODE_PRIVATE);
        prefs.getBoolean(fname, false);
        // A name that was never saved reads a size of 0 and gives an empty list. A missing element
        // reads as null.
        int size = prefs.getInt(fname + "_size", 0);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(prefs.getString(fname + "_" + i, null));
        }
        return list;
    }

    public static boolean saveStringList(ArrayList<String> list, Context context, String fname) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences("preferencesName", Context.MODE_PRIVATE).edit();

        // Entries beyond the new size, left by a longer earlier save, stay stored but are ignored,
        // because load reads only up to the size.
        editor.putInt(fname + "_size", list.size());

        for (int i = 0; i < list.size(); i++) {
            editor.putString(fname + "_" + i, list.get(i));
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
}
