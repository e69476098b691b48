/*
 * Maps SpeedTest objects to the SPEED_TEST table, one row per server name, which is the text
 * primary key. createdAt is an optional Long stored in a nullable INTEGER column. bindValues
 * writes both fields into a statement, and readKey and readEntity read them back from a cursor row
 * in the same column order. Because the key is text, the SQLite row id from an insert is not used
 * as the key.
 */
package io.wifimap.wifimap.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import io.wifimap.wifimap.db.entities.SpeedTest;

/**
 * DAO for table "SPEED_TEST".
*/
public class SpeedTestDao extends AbstractDao<SpeedTest, String> {

    public static final String TABLENAME = "SPEED_TEST";

    /**
     * Properties of entity SpeedTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; serverName is read at offset + 0 and bound at slot
         * 1.
         */
        public final static Property serverName = new Property(0, String.class, "serverName", true, "SERVER_NAME");
        public final static Property createdAt = new Property(1, Long.class, "createdAt", false, "CREATED_AT");
    }


    public SpeedTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix keeps a repeated call from failing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPEED_TEST\" (" + //
                "\"SERVER_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: serverName
                "\"CREATED_AT\" INTEGER);"); // 1: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPEED_TEST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SpeedTest entity) {
        // Clearing the reused statement makes a skipped createdAt NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        // Bound without a null check because SERVER_NAME is the NOT NULL key.
        stmt.bindString(1, entity.getServerName());
 
        // A null createdAt leaves slot 2 unbound and is stored as NULL; readEntity maps it back to
        // null.
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(2, createdAt);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SpeedTest entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is made because the key column is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpeedTest readEntity(Cursor cursor, int offset) {
        SpeedTest entity = new SpeedTest( //
            cursor.getString(offset + 0), // serverName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // createdAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpeedTest entity, int offset) {
        // Fills an existing instance in place, including resetting createdAt to null when the
        // column is NULL.
        entity.setServerName(cursor.getString(offset + 0));
        entity.setCreatedAt(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SpeedTest entity, long rowId) {
        // The key is the server name the entity already has, so the returned row id is ignored.
        return entity.getServerName();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SpeedTest entity) {
        if(entity != null) {
            return entity.getServerName();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(SpeedTest entity) {
        // Any non-null server name counts as a key, whether or not a row with it exists.
        return entity.getServerName() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
