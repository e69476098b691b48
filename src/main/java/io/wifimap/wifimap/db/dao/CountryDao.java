/*
 * Maps rows of the COUNTRY table to Country objects for greenDAO, keyed by the long ID column. The
 * static createTable and dropTable are run by DaoMaster. bindValues and readEntity must agree on
 * column order: the bind index is ordinal + 1 and the cursor index is offset + ordinal. Unlike the
 * city mapping, each Country passed to attachEntity is also handed the owning DaoSession.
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

import io.wifimap.wifimap.db.entities.Country;

/**
 * DAO for table "COUNTRY".
*/
public class CountryDao extends AbstractDao<Country, Long> {

    public static final String TABLENAME = "COUNTRY";

    /**
     * Properties of entity Country.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        public final static Property enName = new Property(1, String.class, "enName", false, "EN_NAME");
        public final static Property displayName = new Property(2, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Nullable INTEGER: a Country with no value is stored as NULL and read back as null, not
         * 0.
         */
        public final static Property citiesRefreshTime = new Property(4, Long.class, "citiesRefreshTime", false, "CITIES_REFRESH_TIME");
    }

    /**
     * Kept so that attachEntity can hand it to each Country this DAO attaches.
     */
    private DaoSession daoSession;

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no AUTOINCREMENT; bindValues always binds it from the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"COUNTRY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"EN_NAME\" TEXT," + // 1: enName
                "\"DISPLAY_NAME\" TEXT," + // 2: displayName
                "\"CODE\" TEXT," + // 3: code
                "\"CITIES_REFRESH_TIME\" INTEGER);"); // 4: citiesRefreshTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Country entity) {
        // The statement is reused, so it is reset here. A null field left unbound below is then
        // written as NULL rather than a value from the previous row.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(2, enName);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Long citiesRefreshTime = entity.getCitiesRefreshTime();
        if (citiesRefreshTime != null) {
            stmt.bindLong(5, citiesRefreshTime);
        }
    }

    @Override
    protected void attachEntity(Country entity) {
        // After the superclass hook runs, the entity receives the session this DAO was built with.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Country entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // With offset 0, code is read from column 3 and citiesRefreshTime from column 4. Nullable
        // columns are checked with isNull first, because the primitive getters cannot yield null.
        Country entity = new Country( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // enName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // displayName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // citiesRefreshTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setEnName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCitiesRefreshTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Country entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, which SQLite treats as the row id, so the rowId returned by
        // insert is the ID that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Country entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Country entity) {
        // Always true: id is a primitive long, so even an unsaved Country with id 0 counts as
        // keyed.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
