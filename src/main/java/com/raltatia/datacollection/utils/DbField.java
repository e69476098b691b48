package com.raltatia.datacollection.utils;

/**
 * One column of a table: its name, the Java class of its values (which gives the SQL type) and the
 * database version that added it.
 */
public interface DbField {

    String getName();

    Class getType();

    int getVersion();
}
