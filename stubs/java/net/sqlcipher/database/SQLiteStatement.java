/*
 * Stand-in for SQLCipher for Android (net.sqlcipher): SQLCipher ships no native code for the JVM,
 * so this stand-in hands every call on to Android's own SQLite, unencrypted.
 */
package net.sqlcipher.database;

/** A compiled statement, handed on to Android's SQLiteStatement. */
public class SQLiteStatement {

    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        this.statement = statement;
    }

    public void execute() {
        try {
            statement.execute();
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public long executeInsert() {
        try {
            return statement.executeInsert();
        } catch (android.database.sqlite.SQLiteException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    public void close() {
        statement.close();
    }
}
