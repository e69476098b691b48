/*
 * Stand-in for SQLCipher for Android (net.sqlcipher): SQLCipher ships no native code for the JVM,
 * so this stand-in hands every call on to Android's own SQLite, unencrypted.
 */
package net.sqlcipher.database;

/** An SQLite error, thrown by the calls of {@link SQLiteDatabase}. */
public class SQLiteException extends android.database.SQLException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
