/*
 * Maps rows of HOTSPOT_HISTORY to HotspotHistory objects for greenDAO, keyed by the text SSID
 * rather than a numeric ID. Binding and reading follow the same column order: the bind index is
 * ordinal + 1 and the cursor index is offset + ordinal. The key methods all work from the SSID, so
 * the table holds at most one row per SSID.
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

import io.wifimap.wifimap.db.entities.HotspotHistory;

/**
 * DAO for table "HOTSPOT_HISTORY".
*/
public class HotspotHistoryDao extends AbstractDao<HotspotHistory, String> {

    public static final String TABLENAME = "HOTSPOT_HISTORY";

    /**
     * Properties of entity HotspotHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ssid = new Property(0, String.class, "ssid", true, "SSID");
        /**
         * The column and property are CONNECT_DATA and connectData, but the entity accessors are
         * getConnectedAt and setConnectedAt; bindValues and readEntity connect the two.
         */
        public final static Property connectData = new Property(1, Long.class, "connectData", false, "CONNECT_DATA");
        public final static Property security = new Property(2, String.class, "security", false, "SECURITY");
    }

    public HotspotHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY allows only one row per SSID, and UNIQUE repeats that constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"HOTSPOT_HISTORY\" (" + //
                "\"SSID\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: ssid
                "\"CONNECT_DATA\" INTEGER," + // 1: connectData
                "\"SECURITY\" TEXT);"); // 2: security
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOTSPOT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, HotspotHistory entity) {
        stmt.clearBindings();
 
        // Bound with no null check, unlike the other columns, because SSID is the NOT NULL key.
        stmt.bindString(1, entity.getSsid());
 
        // Nullable: when absent, the column stays unbound after clearBindings and is stored as
        // NULL.
        Long connectData = entity.getConnectedAt();
        if (connectData != null) {
            stmt.bindLong(2, connectData);
        }
 
        String security = entity.getSecurity();
        if (security != null) {
            stmt.bindString(3, security);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HotspotHistory entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text SSID in the entity's first column.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HotspotHistory readEntity(Cursor cursor, int offset) {
        HotspotHistory entity = new HotspotHistory( //
            cursor.getString(offset + 0), // ssid
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // connectData
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // security
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotspotHistory entity, int offset) {
        entity.setSsid(cursor.getString(offset + 0));
        // The isNull test keeps a missing timestamp as null instead of 0.
        entity.setConnectedAt(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSecurity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HotspotHistory entity, long rowId) {
        // A TEXT primary key is not the SQLite row id, so rowId is ignored and the SSID already on
        // the entity is returned as the key.
        return entity.getSsid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HotspotHistory entity) {
        if(entity != null) {
            return entity.getSsid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(HotspotHistory entity) {
        // Unlike the long-keyed DAOs, here the key can be absent: an entity with a null SSID
        // counts as having no key.
        return entity.getSsid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
