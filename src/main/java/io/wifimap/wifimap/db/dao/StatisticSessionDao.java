/*
 * Maps StatisticSession entities to the STATISTIC_SESSION table for greenDAO. The static methods
 * manage the table and its DATE_CONNECT index. bindValues writes fields by 1-based position, and
 * the readEntity overloads read them back from a cursor at matching offsets. The two Boolean
 * properties are stored as INTEGER 1 or 0. Both date strings are required, while every other
 * non-key field may be NULL.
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

import io.wifimap.wifimap.db.entities.StatisticSession;

/**
 * DAO for table "STATISTIC_SESSION".
*/
public class StatisticSessionDao extends AbstractDao<StatisticSession, Long> {

    public static final String TABLENAME = "STATISTIC_SESSION";

    /**
     * Properties of entity StatisticSession.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 8 match the CREATE TABLE column order and the cursor offsets; each bind
         * position is the ordinal plus one.
         */
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        public final static Property dateConnect = new Property(1, String.class, "dateConnect", false, "DATE_CONNECT");
        public final static Property dateDisconnect = new Property(2, String.class, "dateDisconnect", false, "DATE_DISCONNECT");
        /**
         * inBase and inServer are Booleans kept in INTEGER columns and converted on each write and
         * read.
         */
        public final static Property inBase = new Property(3, Boolean.class, "inBase", false, "IN_BASE");
        public final static Property dataRx = new Property(4, Long.class, "dataRx", false, "DATA_RX");
        public final static Property dataTx = new Property(5, Long.class, "dataTx", false, "DATA_TX");
        public final static Property bssid = new Property(6, String.class, "bssid", false, "BSSID");
        public final static Property ssid = new Property(7, String.class, "ssid", false, "SSID");
        public final static Property inServer = new Property(8, Boolean.class, "inServer", false, "IN_SERVER");
    }


    public StatisticSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix also applies to the DATE_CONNECT index, so with ifNotExists true, re-running
        // against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTIC_SESSION\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: id
                "\"DATE_CONNECT\" TEXT NOT NULL ," + // 1: dateConnect
                "\"DATE_DISCONNECT\" TEXT NOT NULL ," + // 2: dateDisconnect
                "\"IN_BASE\" INTEGER," + // 3: inBase
                "\"DATA_RX\" INTEGER," + // 4: dataRx
                "\"DATA_TX\" INTEGER," + // 5: dataTx
                "\"BSSID\" TEXT," + // 6: bssid
                "\"SSID\" TEXT," + // 7: ssid
                "\"IN_SERVER\" INTEGER);"); // 8: inServer
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_STATISTIC_SESSION_DATE_CONNECT ON STATISTIC_SESSION" +
                " (\"DATE_CONNECT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTIC_SESSION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, StatisticSession entity) {
        // Clearing first makes skipped null fields bind as NULL on a reused statement instead of
        // keeping the previous entity's values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // Both dates are bound unconditionally, matching their NOT NULL columns, so an entity
        // needs both before it can be stored.
        stmt.bindString(2, entity.getDateConnect());
        stmt.bindString(3, entity.getDateDisconnect());
 
        Boolean inBase = entity.getInBase();
        if (inBase != null) {
            // true binds 1 and false binds 0; a null inBase leaves position 4 unbound, so it is
            // stored as NULL.
            stmt.bindLong(4, inBase ? 1L: 0L);
        }
 
        Long dataRx = entity.getDataRx();
        if (dataRx != null) {
            stmt.bindLong(5, dataRx);
        }
 
        Long dataTx = entity.getDataTx();
        if (dataTx != null) {
            stmt.bindLong(6, dataTx);
        }
 
        // Strings use the same null skip as the numbers, so a missing bssid or ssid is stored as
        // NULL.
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(7, bssid);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(8, ssid);
        }
 
        Boolean inServer = entity.getInServer();
        if (inServer != null) {
            stmt.bindLong(9, inServer ? 1L: 0L);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StatisticSession entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at the offset where they start in
        // the row.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StatisticSession readEntity(Cursor cursor, int offset) {
        // Booleans are decoded as getShort != 0, so 1 gives true and 0 gives false. Any other
        // nonzero value also gives true, and NULL stays null through the isNull check.
        StatisticSession entity = new StatisticSession(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // dateConnect
            cursor.getString(offset + 2), // dateDisconnect
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // inBase
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dataRx
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // dataTx
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bssid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ssid
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // inServer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StatisticSession entity, int offset) {
        // Overwrites every field of the given instance, using the same offsets and decoding as the
        // constructor form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDateConnect(cursor.getString(offset + 1));
        entity.setDateDisconnect(cursor.getString(offset + 2));
        entity.setInBase(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDataRx(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDataTx(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBssid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSsid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInServer(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(StatisticSession entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY value, so it becomes the entity's id and
        // the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StatisticSession entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(StatisticSession entity) {
        // Always true, because the primitive long id is always present.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows greenDAO to modify instances in place, as updateKeyAfterInsert and the
        // setter-based readEntity do.
        return true;
    }
    
}
