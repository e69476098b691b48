/*
 * Maps Statistic entities to rows of the STATISTIC table for greenDAO. The static methods create
 * or drop the table and its DATE index. bindValues copies an entity's fields into a prepared
 * statement by 1-based position, and the two readEntity overloads build or refill an entity from a
 * cursor row. The Properties ordinals, the CREATE TABLE column order, the bind positions and the
 * cursor offsets must all stay in step. The primitive ID column is the key and is written back to
 * the entity after insert.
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

import io.wifimap.wifimap.db.entities.Statistic;

/**
 * DAO for table "STATISTIC".
*/
public class StatisticDao extends AbstractDao<Statistic, Long> {

    /**
     * Public name of the table; the SQL strings below repeat it literally rather than using this
     * constant, so a rename must change both.
     */
    public static final String TABLENAME = "STATISTIC";

    /**
     * Properties of entity Statistic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column ordinal: it equals the cursor offset used in
         * readEntity and is one less than its bind position. id is the only primary key and is a
         * primitive long, so it cannot be null, while every other property here is an object type
         * that can hold SQL NULL.
         */
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        /**
         * date is the only non-key column declared NOT NULL.
         */
        public final static Property date = new Property(1, String.class, "date", false, "DATE");
        public final static Property dataWifiRx = new Property(2, Long.class, "dataWifiRx", false, "DATA_WIFI_RX");
        public final static Property dataWifiTx = new Property(3, Long.class, "dataWifiTx", false, "DATA_WIFI_TX");
        public final static Property dataRoamingRx = new Property(4, Long.class, "dataRoamingRx", false, "DATA_ROAMING_RX");
        public final static Property dataRoamingTx = new Property(5, Long.class, "dataRoamingTx", false, "DATA_ROAMING_TX");
        public final static Property dataRoamingMobileRx = new Property(6, Long.class, "dataRoamingMobileRx", false, "DATA_ROAMING_MOBILE_RX");
        public final static Property dataRoamingMobileTx = new Property(7, Long.class, "dataRoamingMobileTx", false, "DATA_ROAMING_MOBILE_TX");
        public final static Property dataMobileRx = new Property(8, Long.class, "dataMobileRx", false, "DATA_MOBILE_RX");
        public final static Property dataMobileTx = new Property(9, Long.class, "dataMobileTx", false, "DATA_MOBILE_TX");
        public final static Property limitTraffic = new Property(10, Long.class, "limitTraffic", false, "LIMIT_TRAFFIC");
        public final static Property spentTraffic = new Property(11, Long.class, "spentTraffic", false, "SPENT_TRAFFIC");
        public final static Property spentTrafficRouming = new Property(12, Long.class, "spentTrafficRouming", false, "SPENT_TRAFFIC_ROUMING");
    }


    public StatisticDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the DATE index. With ifNotExists true the
        // method can run against an existing schema without failing; with false, a second call
        // fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STATISTIC\" (" +
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"DATE\" TEXT NOT NULL ," + // 1: date
                "\"DATA_WIFI_RX\" INTEGER," + // 2: dataWifiRx
                "\"DATA_WIFI_TX\" INTEGER," + // 3: dataWifiTx
                "\"DATA_ROAMING_RX\" INTEGER," + // 4: dataRoamingRx
                "\"DATA_ROAMING_TX\" INTEGER," + // 5: dataRoamingTx
                "\"DATA_ROAMING_MOBILE_RX\" INTEGER," + // 6: dataRoamingMobileRx
                "\"DATA_ROAMING_MOBILE_TX\" INTEGER," + // 7: dataRoamingMobileTx
                "\"DATA_MOBILE_RX\" INTEGER," + // 8: dataMobileRx
                "\"DATA_MOBILE_TX\" INTEGER," + // 9: dataMobileTx
                "\"LIMIT_TRAFFIC\" INTEGER," + // 10: limitTraffic
                "\"SPENT_TRAFFIC\" INTEGER," + // 11: spentTraffic
                "\"SPENT_TRAFFIC_ROUMING\" INTEGER);"); // 12: spentTrafficRouming
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_STATISTIC_DATE ON STATISTIC" +
                " (\"DATE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes along with it; with ifExists false, dropping a
        // missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STATISTIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, Statistic entity) {
        // Null fields below are skipped rather than bound, so on a reused statement a skipped
        // position would keep the previous entity's value instead of becoming NULL without this
        // clear.
        stmt.clearBindings();
        // Positions are 1-based, so ordinal n binds at n + 1: id (0) at 1, date (1) at 2,
        // spentTrafficRouming (12) at 13.
        stmt.bindLong(1, entity.getId());
        // date is bound without a null check, matching its NOT NULL column, so an entity needs a
        // date before it can be written.
        stmt.bindString(2, entity.getDate());
 
        // Each nullable Long follows this pattern: it is bound only when present, so an absent
        // value stays NULL rather than becoming 0.
        Long dataWifiRx = entity.getDataWifiRx();
        if (dataWifiRx != null) {
            stmt.bindLong(3, dataWifiRx);
        }
 
        Long dataWifiTx = entity.getDataWifiTx();
        if (dataWifiTx != null) {
            stmt.bindLong(4, dataWifiTx);
        }
 
        Long dataRoamingRx = entity.getDataRoamingRx();
        if (dataRoamingRx != null) {
            stmt.bindLong(5, dataRoamingRx);
        }
 
        Long dataRoamingTx = entity.getDataRoamingTx();
        if (dataRoamingTx != null) {
            stmt.bindLong(6, dataRoamingTx);
        }
 
        Long dataRoamingMobileRx = entity.getDataRoamingMobileRx();
        if (dataRoamingMobileRx != null) {
            stmt.bindLong(7, dataRoamingMobileRx);
        }
 
        Long dataRoamingMobileTx = entity.getDataRoamingMobileTx();
        if (dataRoamingMobileTx != null) {
            stmt.bindLong(8, dataRoamingMobileTx);
        }
 
        Long dataMobileRx = entity.getDataMobileRx();
        if (dataMobileRx != null) {
            stmt.bindLong(9, dataMobileRx);
        }
 
        Long dataMobileTx = entity.getDataMobileTx();
        if (dataMobileTx != null) {
            stmt.bindLong(10, dataMobileTx);
        }
 
        Long limitTraffic = entity.getLimitTraffic();
        if (limitTraffic != null) {
            stmt.bindLong(11, limitTraffic);
        }
 
        Long spentTraffic = entity.getSpentTraffic();
        if (spentTraffic != null) {
            stmt.bindLong(12, spentTraffic);
        }
 
        Long spentTrafficRouming = entity.getSpentTrafficRouming();
        if (spentTrafficRouming != null) {
            stmt.bindLong(13, spentTrafficRouming);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Statistic entity) {
        // Wraps the raw Android statement so both statement types share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the given offset rather than column 0 because the entity's columns
        // may start later in the row.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Statistic readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; for example, with offset 0, DATE is at 1 and
        // LIMIT_TRAFFIC at 10. The isNull checks keep SQL NULL as a Java null, since getLong alone
        // cannot report an absent value.
        Statistic entity = new Statistic(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // dataWifiRx
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // dataWifiTx
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // dataRoamingRx
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // dataRoamingTx
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // dataRoamingMobileRx
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // dataRoamingMobileTx
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // dataMobileRx
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // dataMobileTx
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // limitTraffic
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // spentTraffic
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // spentTrafficRouming
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Statistic entity, int offset) {
        // Refills an existing instance in place, with the same offsets and null handling as the
        // constructor form; every field is overwritten, the id included.
        entity.setId(cursor.getLong(offset + 0));
        entity.setDate(cursor.getString(offset + 1));
        entity.setDataWifiRx(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDataWifiTx(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDataRoamingRx(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDataRoamingTx(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDataRoamingMobileRx(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDataRoamingMobileTx(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDataMobileRx(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDataMobileTx(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLimitTraffic(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setSpentTraffic(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setSpentTrafficRouming(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Statistic entity, long rowId) {
        // Because ID is an INTEGER PRIMARY KEY, SQLite's row id is the ID value, so it is copied
        // onto the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Statistic entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(Statistic entity) {
        // Always true, because the primitive long id is always present; greenDAO therefore treats
        // every Statistic as already keyed.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells greenDAO that entities may be changed in place, which
        // updateKeyAfterInsert and the setter-based readEntity rely on.
        return true;
    }
    
}
