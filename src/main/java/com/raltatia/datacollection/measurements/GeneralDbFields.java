package com.raltatia.datacollection.measurements;

import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

public class GeneralDbFields {

    /**
     * Needs to be implemented in order to use the commodity methods in DbUtils
     */
    public enum SaveableField implements DbField {

        /**
         * identifier (column) name of a measurement
         */
        NAME(3000000, String.class),

        /**
         * whether the session was interrupted
         */
        SESSION_INTERRUPTED(3000000, Boolean.class);

        final Class valueType;
        final int length;

        SaveableField(int length, Class valueType) {
            this.valueType = valueType;
            this.length = length;
        }

        /**
         * The column is the enum constant's name. Renaming a constant renames its column, and
         * existing tables will not match.
         */
        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return length;
        }
    }

    /**
     * Returns the String used to define the database table structure
     *
     * @param shouldAddSuffix NO_SESSION_SUFFIXES gives only the NAME column, anything else gives all fields without suffixes
     * @return comma separated column declarations
     */
    public static String getFieldDefinitions(DbUtils.AddSuffixes shouldAddSuffix) {

        return shouldAddSuffix == DbUtils.AddSuffixes.NO_SESSION_SUFFIXES
                ? DbUtils.getColumns(new DbField[]{SaveableField.NAME}, shouldAddSuffix)
                : DbUtils.getColumns(GeneralDbFields.SaveableField.values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
    }
}
