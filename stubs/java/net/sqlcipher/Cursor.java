/*
 * Stand-in for SQLCipher for Android (net.sqlcipher): SQLCipher ships no native code for the JVM,
 * so this stand-in hands every call on to Android's own SQLite, unencrypted.
 */
package net.sqlcipher;

/** A cursor over a query's rows; here Android's own cursor. */
public interface Cursor extends android.database.Cursor {
}
