/*
 * Maps Square objects to the SQUARE table: each row holds four integer bounds and an update time
 * under an id that SQLite assigns. The entity's accessors differ from the column names. getX/setX
 * use NELAT, getY/setY use NELNG, getZoom/setZoom use SWLAT and getLevel/setLevel use SWLNG, in
 * both bindValues and readEntity, so the two must change together. A unique index over the four
 * bounds allows one row per set of bounds.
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

import io.wifimap.wifimap.db.entities.Square;

/**
 * DAO for table "SQUARE".
 * SquaresModel stores a square's north-east corner in x and y and its south-west corner in zoom and
 * level, so those are the columns they fill.
*/
public class SquareDao extends AbstractDao<Square, Long> {

    public static final String TABLENAME = "SQUARE";

    /**
     * Properties of entity Square.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the column order; statement slots are one higher, so Swlat with
         * ordinal 3 is bound at slot 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Nelat = new Property(1, int.class, "nelat", false, "NELAT");
        public final static Property Nelng = new Property(2, int.class, "nelng", false, "NELNG");
        public final static Property Swlat = new Property(3, int.class, "swlat", false, "SWLAT");
        public final static Property Swlng = new Property(4, int.class, "swlng", false, "SWLNG");
        public final static Property UpdatedAt = new Property(5, long.class, "updatedAt", false, "UPDATED_AT");
    }


    public SquareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix applies to both the table and the index, so a repeated call passes when both
        // already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SQUARE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"NELAT\" INTEGER NOT NULL ," + // 1: Nelat
                "\"NELNG\" INTEGER NOT NULL ," + // 2: Nelng
                "\"SWLAT\" INTEGER NOT NULL ," + // 3: Swlat
                "\"SWLNG\" INTEGER NOT NULL ," + // 4: Swlng
                "\"UPDATED_AT\" INTEGER NOT NULL);"); // 5: UpdatedAt
        // Two rows with the same four bounds cannot both exist; a plain insert of a duplicate
        // fails with a constraint error. The index starts with SWLAT and SWLNG, so it can also
        // serve conditions on those leading columns.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SQUARE_BOUNDS ON SQUARE (\"SWLAT\", \"SWLNG\", \"NELAT\", \"NELNG\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes IDX_SQUARE_BOUNDS.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SQUARE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Square entity) {
        // Clearing the reused statement makes a null id unbound (NULL) rather than the previous
        // entity's id.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // x goes to NELAT (slot 2), y to NELNG, zoom to SWLAT and level to SWLNG, matching the
        // column order in createTable.
        stmt.bindLong(2, entity.getX());
 
        stmt.bindLong(3, entity.getY());
 
        stmt.bindLong(4, entity.getZoom());
 
        stmt.bindLong(5, entity.getLevel());
 
        // UPDATED_AT is NOT NULL and comes from a primitive long, so it is always bound.
        stmt.bindLong(6, entity.getUpdatedAt());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Square entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Square readEntity(Cursor cursor, int offset) {
        // Columns 1 to 4 are passed to the constructor in column order (nelat, nelng, swlat,
        // swlng), which must match the Square constructor's parameter order.
        Square entity = new Square( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // nelat
            cursor.getInt(offset + 2), // nelng
            cursor.getInt(offset + 3), // swlat
            cursor.getInt(offset + 4), // swlng
            cursor.getLong(offset + 5) // updatedAt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Square entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The reverse of bindValues: NELAT fills x, NELNG fills y, SWLAT fills zoom and SWLNG
        // fills level.
        entity.setX(cursor.getInt(offset + 1));
        entity.setY(cursor.getInt(offset + 2));
        entity.setZoom(cursor.getInt(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setUpdatedAt(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Square entity, long rowId) {
        // ID is the rowid alias, so the returned row id is the key and is stored on the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Square entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Square entity) {
        // A square with a null id has not been given a key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
