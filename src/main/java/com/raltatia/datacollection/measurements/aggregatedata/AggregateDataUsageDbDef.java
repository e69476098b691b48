/*
 * Defines the columns of an aggregate data-usage table and builds the SQL to create or upgrade it.
 * Each field has a version number and a Java type, and DbUtils reads both through the DbField
 * interface. When the target version is below 3012000, createTableSql returns a single CREATE
 * TABLE statement with every field. Otherwise DbUtils.getColumnsForVersions builds the statements
 * from the current version, the new version and the suffix setting.
 */
package com.raltatia.datacollection.measurements.aggregatedata;

import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class AggregateDataUsageDbDef {

    public static enum SaveableField implements DbField
    {
        /**
         * All six fields share version 3012000, the same boundary that createTableSql checks.
         */
        TIME                    (3012000, Long.class),
        NETWORK_CONNECTION_TYPE (3012000, String.class),
        DIRECTION               (3012000, String.class),
        MIN                     (3012000, Long.class),
        MAX                     (3012000, Long.class),
        TOTAL                   (3012000, Long.class);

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

    public static String getFieldsSql(DbUtils.AddSuffixes addSuffixes){
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> createTableSql(int currentVersion, int newVersion, String tableName, DbUtils.AddSuffixes hasSessionSuffixes){

        // Example: a newVersion of 3011999 gives one CREATE TABLE with _id plus all six columns.
        // In that branch currentVersion and hasSessionSuffixes are ignored, and session suffixes
        // are always left out.
        if(newVersion < 3012000) {
            final String createTableCmd = "CREATE TABLE "
                    + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + getFieldsSql(DbUtils.AddSuffixes.NO_SESSION_SUFFIXES)
                    + " )";

            List<String> res = new ArrayList<>();
            res.add(createTableCmd);
            return res;
        } else {
            // At 3012000 or above, the choice of statements moves to DbUtils, which receives the
            // caller's suffix setting.
            return DbUtils.getColumnsForVersions(currentVersion, newVersion, tableName, SaveableField.values(), hasSessionSuffixes);
        }
    }
}
