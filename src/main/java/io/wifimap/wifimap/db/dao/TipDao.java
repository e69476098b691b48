/*
 * Maps Tip objects to the TIP table and lists the tips of one venue through a cached query. Unlike
 * the tables keyed by a nullable Long, the id here is a primitive long: it is always bound on
 * insert, never left for SQLite to choose, and hasKey always reports a key. VENUE_ID and OWNER_ID
 * are indexed. _queryWiFiVenue_TipList builds its VENUE_ID query once under a lock, then takes a
 * per-thread copy on each call and sets the venue id before listing.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import io.wifimap.wifimap.db.entities.Tip;

import java.util.List;

/**
 * DAO for table "TIP".
*/
public class TipDao extends AbstractDao<Tip, Long> {

    public static final String TABLENAME = "TIP";

    /**
     * Properties of entity Tip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key is a primitive long, so it cannot be null; readKey reads it without an isNull
         * check.
         */
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        public final static Property venueId = new Property(1, long.class, "venueId", false, "VENUE_ID");
        public final static Property createdAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property userName = new Property(3, String.class, "userName", false, "USER_NAME");
        /**
         * The property is named userId but its column is OWNER_ID, so conditions built on
         * Properties.userId compare against OWNER_ID.
         */
        public final static Property userId = new Property(4, Long.class, "userId", false, "OWNER_ID");
        public final static Property value = new Property(5, String.class, "value", false, "VALUE");
        public final static Property login = new Property(6, String.class, "login", false, "LOGIN");
        public final static Property password = new Property(7, String.class, "password", false, "PASSWORD");
        /**
         * localState is a NOT NULL int and is always bound, at slot 9.
         */
        public final static Property localState = new Property(8, int.class, "localState", false, "LOCAL_STATE");
        public final static Property captivePortalMode = new Property(9, Boolean.class, "captivePortalMode", false, "CAPTIVE_PORTAL_MODE");
        public final static Property captiveLogin = new Property(10, String.class, "captiveLogin", false, "CAPTIVE_LOGIN");
        public final static Property captivePassword = new Property(11, String.class, "captivePassword", false, "CAPTIVE_PASSWORD");
    }

    /**
     * Null until the first call of _queryWiFiVenue_TipList, which builds it and then keeps it; it
     * is only assigned inside synchronized (this).
     */
    private Query<Tip> wiFiVenue_TipListQuery;

    public TipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also applies to both indexes, so a repeated call passes when the table and
        // indexes already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIP\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"VENUE_ID\" INTEGER NOT NULL ," + // 1: venueId
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"USER_NAME\" TEXT ," + // 3: userName
                "\"OWNER_ID\" INTEGER ," + // 4: userId
                "\"VALUE\" TEXT ," + // 5: value
                "\"LOGIN\" TEXT ," + // 6: login
                "\"PASSWORD\" TEXT ," + // 7: password
                "\"LOCAL_STATE\" INTEGER NOT NULL ," + // 8: localState
                "\"CAPTIVE_PORTAL_MODE\" INTEGER ," + // 9: captivePortalMode
                "\"CAPTIVE_LOGIN\" TEXT ," + // 10: captiveLogin
                "\"CAPTIVE_PASSWORD\" TEXT);"); // 11: captivePassword
        // The VENUE_ID index serves the venue lookup in _queryWiFiVenue_TipList; the OWNER_ID
        // index serves lookups by owner.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TIP_VENUE_ID ON TIP (\"VENUE_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_TIP_OWNER_ID ON TIP (\"OWNER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops its two indexes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIP\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Tip entity) {
        // The statement is reused, so clearing it makes every optional field skipped below NULL
        // rather than the previous tip's value.
        stmt.clearBindings();
 
        // The id is always bound, so the stored key is the entity's own value; an id of 0 is
        // stored as 0, not replaced by a new rowid.
        stmt.bindLong(1, entity.getId());
 
        stmt.bindLong(2, entity.getVenueId());
 
        stmt.bindLong(3, entity.getCreatedAt());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        // userId is bound to slot 5, which is the OWNER_ID column.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
 
        String login = entity.getLogin();
        if (login != null) {
            stmt.bindString(7, login);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(8, password);
        }
 
        stmt.bindLong(9, entity.getLocalState());
 
        // A three-state flag: null leaves slot 10 unbound (NULL), true stores 1 and false stores
        // 0. readEntity maps NULL back to null and any nonzero value to true.
        Boolean captivePortalMode = entity.getCaptivePortalMode();
        if (captivePortalMode != null) {
            stmt.bindLong(10, captivePortalMode ? 1L: 0L);
        }
 
        String captiveLogin = entity.getCaptiveLogin();
        if (captiveLogin != null) {
            stmt.bindString(11, captiveLogin);
        }
 
        String captivePassword = entity.getCaptivePassword();
        if (captivePassword != null) {
            stmt.bindString(12, captivePassword);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tip entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column is NOT NULL, so the key is read directly.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tip readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; captivePortalMode at offset + 9 becomes
        // null, true or false. The arguments follow column order and must match the Tip
        // constructor's parameter order.
        Tip entity = new Tip( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // venueId
            cursor.getLong(offset + 2), // createdAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // value
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // login
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // password
            cursor.getInt(offset + 8), // localState
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // captivePortalMode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // captiveLogin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // captivePassword
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tip entity, int offset) {
        // Refills an existing instance and overwrites all twelve fields, clearing nullable ones
        // whose column is NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setVenueId(cursor.getLong(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLogin(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocalState(cursor.getInt(offset + 8));
        entity.setCaptivePortalMode(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setCaptiveLogin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCaptivePassword(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Tip entity, long rowId) {
        // Because the id was bound and ID is the rowid alias, the returned row id equals that id,
        // and it is written back onto the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tip entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Tip entity) {
        // The id cannot be null, so every Tip is reported as having a key whatever its value,
        // including 0.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Returns the tips of the venue with the given id. */
    public List<Tip> _queryWiFiVenue_TipList(long venueId) {
        // The lock ensures that only one caller builds and stores the shared query if several
        // arrive before it exists.
        synchronized (this) {
            if (wiFiVenue_TipListQuery == null) {
                QueryBuilder<Tip> queryBuilder = queryBuilder();
                // The null in eq is a placeholder; setParameter(0, ...) below replaces it on each
                // call, so one built query serves every venue.
                queryBuilder.where(Properties.venueId.eq(null));
                wiFiVenue_TipListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a Query owned by the calling thread, so setting the parameter
        // here does not change another thread's run of the same query.
        Query<Tip> query = wiFiVenue_TipListQuery.forCurrentThread();
        // Parameter 0 is the single where condition; for example, venueId 7 selects the rows with
        // VENUE_ID = 7.
        query.setParameter(0, venueId);
        // All matching rows are loaded at once; a venue with no tips gives an empty list.
        return query.list();
    }


}
