/*
 * Defines the columns of an aggregate network table and passes its SQL generation on to DbUtils.
 * Each field has a version number and a Java type, which DbUtils reads through the DbField
 * interface. createTableSql builds no direct CREATE TABLE statement. It always calls
 * DbUtils.getColumnsForVersions with the current and new versions.
 */
package com.raltatia.datacollection.measurements.aggregatedata;

import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.List;

public class AggregateNetworkDbDef {


    /**
     * TIME | NETWORK_TYPE | NETWORK_TYPE_INT | SS_STATE | SS_ROAMING | SAMPLES
     */
    public static enum SaveableField implements DbField
    {
        /**
         * The fields carry two version numbers, 4016 for TIME, NETWORK_TYPE and SAMPLES and 4036
         * for the other three. getColumnsForVersions receives them through getVersion.
         */
        TIME                    (4016, Long.class),
        NETWORK_TYPE            (4016, String.class),
        NETWORK_TYPE_INT        (4036, String.class),
        SS_STATE                (4036, Integer.class),
        SS_ROAMING              (4036, Integer.class),
        SAMPLES                 (4016, Long.class);

        final Class type;
        final int version;

        SaveableField(int version, Class type){
            this.type = type;
            this.version = version;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return type;
        }

        @Override
        public int getVersion() {
            return version;
        }
    }

    /**
     * Builds the column list from every field in declaration order, with the caller choosing
     * whether suffixes are added.
     */
    public static String getFieldsSql(DbUtils.AddSuffixes addSuffixes){
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> createTableSql(int currentVersion, int newVersion, String tableName, DbUtils.AddSuffixes hasSessionSuffixes){

            return DbUtils.getColumnsForVersions(currentVersion, newVersion, tableName, SaveableField.values(), hasSessionSuffixes);

    }
}
