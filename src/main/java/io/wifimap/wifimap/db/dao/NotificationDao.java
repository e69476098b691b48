/*
 * Maps Notification objects to the NOTIFICATION table: bindValues writes an entity into a
 * statement, and readKey and the two readEntity methods read it back from a cursor row. Of the
 * eleven columns, only CREATED_AT and IS_READ are NOT NULL. The others, including the id, three
 * foreign-looking ids and four text fields, round-trip null by leaving the statement slot unbound
 * on write and checking isNull on read. The id is an INTEGER PRIMARY KEY, so SQLite assigns it on
 * insert when it is null, and updateKeyAfterInsert copies it back onto the entity.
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

import io.wifimap.wifimap.db.entities.Notification;

/**
 * DAO for table "NOTIFICATION".
*/
public class NotificationDao extends AbstractDao<Notification, Long> {

    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 follow the column order in createTable and the cursor offsets in
         * readEntity; statement slots are one higher, so IsRead with ordinal 6 is bound at slot 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property CreatedAt = new Property(1, long.class, "createdAt", false, "CREATED_AT");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Source = new Property(3, String.class, "source", false, "SOURCE");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Selected = new Property(5, String.class, "selected", false, "SELECTED");
        public final static Property IsRead = new Property(6, boolean.class, "isRead", false, "IS_READ");
        public final static Property WiFiVenueId = new Property(7, Long.class, "wiFiVenueId", false, "WI_FI_VENUE_ID");
        public final static Property UserId = new Property(8, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property TipId = new Property(10, Long.class, "tipId", false, "TIP_ID");
    }


    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix keeps a repeated call from failing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 1: CreatedAt
                "\"TYPE\" TEXT ," + // 2: Type
                "\"SOURCE\" TEXT ," + // 3: Source
                "\"TITLE\" TEXT ," + // 4: Title
                "\"SELECTED\" TEXT ," + // 5: Selected
                "\"IS_READ\" INTEGER NOT NULL ," + // 6: IsRead
                "\"WI_FI_VENUE_ID\" INTEGER ," + // 7: WiFiVenueId
                "\"USER_ID\" INTEGER ," + // 8: UserId
                "\"NAME\" TEXT ," + // 9: Name
                "\"TIP_ID\" INTEGER);"); // 10: TipId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Notification entity) {
        // The statement is reused between entities, so it is cleared first so that every slot
        // skipped below is NULL rather than a stale value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite picks the rowid itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // createdAt is a primitive long and is always bound, which matches the NOT NULL column.
        stmt.bindLong(2, entity.getCreatedAt());
 
        // Each optional string follows the same pattern. For example, a null title leaves slot 5
        // unbound, the column stores NULL, and readEntity's isNull check on offset + 4 turns it
        // back into null.
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(4, source);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String selected = entity.getSelected();
        if (selected != null) {
            stmt.bindString(6, selected);
        }
 
        // The boolean is stored as 1 or 0 in an INTEGER column; reading treats any nonzero value
        // as true.
        stmt.bindLong(7, entity.isRead() ? 1L: 0L);
 
        // The three Long ids are nullable and follow the unbound-means-NULL rule, at slots 8, 9
        // and 11.
        Long wiFiVenueId = entity.getWiFiVenueId();
        if (wiFiVenueId != null) {
            stmt.bindLong(8, wiFiVenueId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
 
        Long tipId = entity.getTipId();
        if (tipId != null) {
            stmt.bindLong(11, tipId);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Notification entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before the getter, so NULL becomes null. The
        // arguments follow column order and must match the Notification constructor's parameter
        // order.
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createdAt
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // source
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // selected
            cursor.getShort(offset + 6) != 0, // isRead
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // wiFiVenueId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // tipId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        // Refills an existing instance in place and overwrites all eleven fields, so a NULL column
        // clears a field that was previously set.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSource(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSelected(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Like the constructor path, any nonzero stored value reads as true.
        entity.setRead(cursor.getShort(offset + 6) != 0);
        entity.setWiFiVenueId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTipId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notification entity, long rowId) {
        // ID is the rowid alias, so the id returned from the insert is the row's key and is
        // written back onto the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Notification entity) {
        // Only an entity with a non-null id counts as having a key; a new notification that is not
        // yet inserted does not.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows rows to be updated in place through their key.
        return true;
    }

}
