/*
 * Maps rows of the CITY table to City objects and back for greenDAO's generic AbstractDao
 * machinery, keyed by the long ID column. DaoMaster runs the static createTable and dropTable
 * before any instance exists. AbstractDao calls the instance methods during insert, update and
 * load. bindValues writes columns at index ordinal + 1, and readEntity reads them back at cursor
 * offset + ordinal, so both must follow the Properties ordinals. findByCountryId adds a lazily
 * built, per-thread query on COUNTRY_ID, backed by the index created with the table.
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

import io.wifimap.wifimap.db.entities.City;

import java.util.List;

/**
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals here must match the column order in createTable and the cursor offsets in
         * readEntity. The bind index is always ordinal plus one, so id is column 0 but is bound at
         * 1.
         */
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        public final static Property countryId = new Property(1, long.class, "countryId", false, "COUNTRY_ID");
        public final static Property enName = new Property(2, String.class, "enName", false, "EN_NAME");
        public final static Property displayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        /**
         * Boxed types mark nullable columns, which are left unbound or read as null. The primitive
         * long columns above are always bound and read directly.
         */
        public final static Property hotspotsCount = new Property(4, Long.class, "hotspotsCount", false, "HOTSPOTS_COUNT");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property isFree = new Property(5, Boolean.class, "isFree", false, "IS_FREE");
        public final static Property centerLat = new Property(6, Double.class, "centerLat", false, "CENTER_LAT");
        public final static Property centerLng = new Property(7, Double.class, "centerLng", false, "CENTER_LNG");
    }

    /**
     * Built once, on the first findByCountryId call, and reused afterward; creation is guarded by
     * this DAO's monitor.
     */
    private Query<City> country_CitiesQuery;

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"COUNTRY_ID\" INTEGER NOT NULL ," + // 1: countryId
                "\"EN_NAME\" TEXT," + // 2: enName
                "\"DISPLAY_NAME\" TEXT," + // 3: displayName
                "\"HOTSPOTS_COUNT\" INTEGER," + // 4: hotspotsCount
                "\"IS_FREE\" INTEGER," + // 5: isFree
                "\"CENTER_LAT\" REAL," + // 6: centerLat
                "\"CENTER_LNG\" REAL);"); // 7: centerLng
        // Indexes COUNTRY_ID so that findByCountryId's equality lookup need not scan the whole
        // table. It shares the IF NOT EXISTS prefix, so a repeat call with ifNotExists true does
        // not fail on the index either.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CITY_COUNTRY_ID ON CITY (\"COUNTRY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, City entity) {
        // The statement is reused between entities, so it is cleared first. A null field skipped
        // below then stays unbound and is written as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCountryId());
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(3, enName);
        }
 
        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(4, displayName);
        }
 
        Long hotspotsCount = entity.getHotspotsCount();
        if (hotspotsCount != null) {
            stmt.bindLong(5, hotspotsCount);
        }
 
        Boolean isFree = entity.getIsFree();
        if (isFree != null) {
            // true binds 1 and false binds 0, which matches readEntity's nonzero test.
            stmt.bindLong(6, isFree ? 1L: 0L);
        }
 
        Double centerLat = entity.getCenterLat();
        if (centerLat != null) {
            stmt.bindDouble(7, centerLat);
        }
 
        Double centerLng = entity.getCenterLng();
        if (centerLng != null) {
            stmt.bindDouble(8, centerLng);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first City column, found at offset past any columns that precede this
        // entity in the cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal; if the City columns start at 3, countryId comes
        // from column 4. Each nullable column is tested with isNull first, because the primitive
        // getters cannot return null.
        City entity = new City( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // countryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // displayName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // hotspotsCount
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isFree
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // centerLat
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // centerLng
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Uses the same column mapping as the constructor form, but overwrites the fields of an
        // existing object.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCountryId(cursor.getLong(offset + 1));
        entity.setEnName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHotspotsCount(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // Any nonzero stored value reads as true, so 2 gives true, while NULL gives null.
        entity.setIsFree(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCenterLat(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setCenterLng(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(City entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, which SQLite treats as the row id. The rowId
        // returned by insert therefore equals the bound ID.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(City entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(City entity) {
        // id is a primitive long, so every City counts as having a key, even one whose id is still
        // 0.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the cities with the given country id. */
    public List<City> findByCountryId(long countryId) {
        // The lock covers only the lazy construction, so two threads cannot build the query at the
        // same time.
        synchronized (this) {
            if (country_CitiesQuery == null) {
                QueryBuilder<City> queryBuilder = queryBuilder();
                // eq(null) is a placeholder; the real value is supplied on each call through
                // setParameter index 0, the only where condition.
                queryBuilder.where(Properties.countryId.eq(null));
                country_CitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setParameter cannot change the value
        // another thread is using. For example, findByCountryId(7) returns every row whose
        // COUNTRY_ID is 7, or an empty list if none match.
        Query<City> query = country_CitiesQuery.forCurrentThread();
        query.setParameter(0, countryId);
        return query.list();
    }

}
