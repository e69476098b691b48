/*
 * Maps LikeRequest objects to rows of the LIKE_REQUEST table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues fills an insert or update statement from
 * an entity, and readKey and the two readEntity methods rebuild keys and objects from a cursor
 * row. Column order is shared by the Properties ordinals, the CREATE TABLE text, the 1-based
 * statement slots and the cursor offsets, so a new column must take the same position in all four.
 * The id is nullable, so a new row can leave it to SQLite and get it back after the insert.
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

import io.wifimap.wifimap.db.entities.LikeRequest;

/**
 * DAO for table "LIKE_REQUEST".
*/
public class LikeRequestDao extends AbstractDao<LikeRequest, Long> {

    public static final String TABLENAME = "LIKE_REQUEST";

    /**
     * Properties of entity LikeRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is read from cursor column offset + n and bound to statement slot n + 1; for
         * example, voteValue with ordinal 2 goes to slot 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property targetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property voteValue = new Property(2, int.class, "voteValue", false, "VOTE_VALUE");
        public final static Property targetType = new Property(3, int.class, "targetType", false, "TARGET_TYPE");
    }


    public LikeRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix lets a repeated call pass without an error when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIKE_REQUEST\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TARGET_ID\" INTEGER NOT NULL ," + // 1: targetId
                "\"VOTE_VALUE\" INTEGER NOT NULL ," + // 2: voteValue
                "\"TARGET_TYPE\" INTEGER NOT NULL);"); // 3: targetType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIKE_REQUEST\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, LikeRequest entity) {
        // The statement is reused, so clearing first makes a slot left unbound (here only a null
        // id) SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, the INTEGER PRIMARY KEY column takes a fresh rowid from SQLite, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        stmt.bindLong(2, entity.getTargetId());
 
        stmt.bindLong(3, entity.getVoteValue());
 
        stmt.bindLong(4, entity.getTargetType());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LikeRequest entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; a NULL id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LikeRequest readEntity(Cursor cursor, int offset) {
        // The arguments are passed in column order and must match the LikeRequest constructor's
        // parameter order.
        LikeRequest entity = new LikeRequest( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // targetId
            cursor.getInt(offset + 2), // voteValue
            cursor.getInt(offset + 3) // targetType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LikeRequest entity, int offset) {
        // Fills an existing instance in place, overwriting every field, including resetting the id
        // to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.getLong(offset + 1));
        entity.setVoteValue(cursor.getInt(offset + 2));
        entity.setTargetType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LikeRequest entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so is the rowid, which means the returned row id is the
        // key; an insert returning 42 leaves the entity with id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LikeRequest entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(LikeRequest entity) {
        // An entity that has not been inserted and has no id set reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
