/*
 * Supplies the version facts stored with each database row: the app, library and database version
 * codes and the Android release and SDK level. The enum names the columns, each with a value type
 * and a version number. populateValues writes every column through DbUtils.putValue, using
 * getFieldValue for the value. The column-name helpers pass the same enum values to DbUtils, which
 * uses their versions to pick columns for a database upgrade range.
 */
package com.raltatia.datacollection.measurements.invariable;

import android.content.ContentValues;
import android.os.Build;

import com.raltatia.datacollection.BuildConfig;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class SemiVariable {
    public enum SaveableField implements DbField {
        APP_VRS_CODE          (3000000, String.class),
        DC_VRS_CODE           (3000000, String.class),
        DB_VRS_CODE           (3003000, String.class),
        ANDROID_VRS           (3000000, String.class),
        ANDROID_SDK           (3000000, Integer.class);


        Class valueClass;
        int version;

        SaveableField(int version, Class valueClass) {
            this.valueClass = valueClass;
            this.version = version;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueClass;
        }

        @Override
        public int getVersion() {
            return version;
        }
    }

    public static ContentValues populateValues(ContentValues values) {
        // Iterates in enum declaration order and writes into the caller's object, which is
        // returned for chaining.
        for (DbField semiVariableField : SaveableField.values()) {
            DbUtils.putValue(values, semiVariableField.getName(), getFieldValue(semiVariableField));
        }
        return values;
    }

    public static Object getFieldValue(DbField field) {
        Object fieldValue = null;
        // Only SaveableField constants are accepted: any other DbField throws ClassCastException
        // at this cast.
        switch ((SaveableField) field) {
            case APP_VRS_CODE:
                fieldValue = "5.15";
                break;
            case DC_VRS_CODE:
                // Concatenating with an empty string turns the build constant into text.
                fieldValue = BuildConfig.sdkVersion + "";
                break;
            case DB_VRS_CODE:
                fieldValue = 3023000;
                break;
            case ANDROID_VRS:
                fieldValue = Build.VERSION.RELEASE;
                break;
            case ANDROID_SDK:
                fieldValue = Build.VERSION.SDK_INT;
                break;
        }
        return fieldValue;
    }

    public static String getSuffixedFieldNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getSuffixedFieldNamesList(int currentDbVersion, int targetDbVersion, String tableName, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(currentDbVersion, targetDbVersion, tableName, SaveableField.values(), addSuffixes);
    }
}
