/*
 * Maps WiFiVenue objects to rows of the WI_FI_VENUE table through greenDAO's AbstractDao, which
 * calls the overrides here. Writes go through bindValues, which places each of the 19 fields at a
 * 1-based statement index. Reads go through readEntity, which takes the same fields back from
 * cursor columns counted from an offset. Properties ordinals, column order in createTable, bind
 * indexes and cursor offsets must therefore stay in step. Null fields are left unbound on write
 * and come back as null on read, and the session given to the constructor is handed to each entity
 * the DAO attaches.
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

import io.wifimap.wifimap.db.entities.WiFiVenue;

/**
 * DAO for table "WI_FI_VENUE".
*/
public class WiFiVenueDao extends AbstractDao<WiFiVenue, Long> {

    /**
     * Unquoted table name; createTable and dropTable spell the same name out in their SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "WI_FI_VENUE";

    /**
     * Properties of entity WiFiVenue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index in bindValues, so id at ordinal 0 binds at index 1 and reads at offset + 0.
         * Only id is flagged as primary key, and it alone is a primitive long.
         */
        public final static Property id = new Property(0, long.class, "id", true, "ID");
        /**
         * Boxed types such as String, Double and Long mark columns that may be NULL; bindValues
         * leaves a null field unbound and readEntity turns a NULL column back into null.
         */
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property lat = new Property(3, Double.class, "lat", false, "LAT");
        public final static Property lng = new Property(4, Double.class, "lng", false, "LNG");
        public final static Property altitude = new Property(5, Double.class, "altitude", false, "ALTITUDE");
        public final static Property ssid = new Property(6, String.class, "ssid", false, "SSID");
        public final static Property bssid = new Property(7, String.class, "bssid", false, "BSSID");
        public final static Property category = new Property(8, String.class, "category", false, "CATEGORY");
        public final static Property foursquareId = new Property(9, String.class, "foursquareId", false, "FOURSQUARE_ID");
        public final static Property lastTipId = new Property(10, Long.class, "lastTipId", false, "LAST_TIP_ID");
        public final static Property lastConnectedAt = new Property(11, Long.class, "lastConnectedAt", false, "LAST_CONNECTED_AT");
        public final static Property lastSeenAt = new Property(12, Long.class, "lastSeenAt", false, "LAST_SEEN_AT");
        public final static Property connectionsCount = new Property(13, Long.class, "connectionsCount", false, "CONNECTIONS_COUNT");
        public final static Property downloadSpeed = new Property(14, Double.class, "downloadSpeed", false, "DOWNLOAD_SPEED");
        public final static Property uploadSpeed = new Property(15, Double.class, "uploadSpeed", false, "UPLOAD_SPEED");
        public final static Property pingTime = new Property(16, Double.class, "pingTime", false, "PING_TIME");
        public final static Property stateLabel = new Property(17, String.class, "stateLabel", false, "STATE_LABEL");
        public final static Property timeLabel = new Property(18, String.class, "timeLabel", false, "TIME_LABEL");
    }

    /**
     * Kept so attachEntity can give the session to each entity; AbstractDao also receives it
     * through the constructor.
     */
    private DaoSession daoSession;


    public WiFiVenueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves the table and all three index statements. With ifNotExists true, the
        // whole method can run against an existing schema without error; with false, any existing
        // table or index makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WI_FI_VENUE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"ADDRESS\" TEXT ," + // 2: address
                "\"LAT\" REAL ," + // 3: lat
                "\"LNG\" REAL ," + // 4: lng
                "\"ALTITUDE\" REAL ," + // 5: altitude
                "\"SSID\" TEXT ," + // 6: ssid
                "\"BSSID\" TEXT ," + // 7: bssid
                "\"CATEGORY\" TEXT ," + // 8: category
                "\"FOURSQUARE_ID\" TEXT ," + // 9: foursquareId
                "\"LAST_TIP_ID\" INTEGER ," + // 10: lastTipId
                "\"LAST_CONNECTED_AT\" INTEGER ," + // 11: lastConnectedAt
                "\"LAST_SEEN_AT\" INTEGER ," + // 12: lastSeenAt
                "\"CONNECTIONS_COUNT\" INTEGER ," + // 13: connectionsCount
                "\"DOWNLOAD_SPEED\" REAL ," + // 14: downloadSpeed
                "\"UPLOAD_SPEED\" REAL ," + // 15: uploadSpeed
                "\"PING_TIME\" REAL ," + // 16: pingTime
                "\"STATE_LABEL\" TEXT ," + // 17: stateLabel
                "\"TIME_LABEL\" TEXT);"); // 18: timeLabel
        // SSID and BSSID each get a single-column index for lookups by those values. LAT is
        // indexed alone, so a range on latitude can use an index but a range on longitude cannot.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WI_FI_VENUE_SSID ON WI_FI_VENUE (\"SSID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WI_FI_VENUE_BSSID ON WI_FI_VENUE (\"BSSID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WI_FI_VENUE_LAT ON WI_FI_VENUE (\"LAT\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail; SQLite removes the
        // table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WI_FI_VENUE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WiFiVenue entity) {
        // Clears bindings left from an earlier entity on a reused statement. Null fields below are
        // skipped rather than bound, so without this step a venue with no name could be written
        // with the previous venue's name instead of NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above each Property ordinal; id is always bound, so the
        // NOT NULL key column always gets a value.
        stmt.bindLong(1, entity.getId());
 
        // Each nullable field follows the same pattern: a non-null value is bound at its index,
        // and a null one leaves the slot cleared so the column gets NULL. For example, a venue
        // with lat 51.5 and null lng binds 51.5 at index 4 and nothing at 5.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(4, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(5, lng);
        }
 
        Double altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindDouble(6, altitude);
        }
 
        String ssid = entity.getSsid();
        if (ssid != null) {
            stmt.bindString(7, ssid);
        }
 
        String bssid = entity.getBssid();
        if (bssid != null) {
            stmt.bindString(8, bssid);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(9, category);
        }
 
        String foursquareId = entity.getFoursquareId();
        if (foursquareId != null) {
            stmt.bindString(10, foursquareId);
        }
 
        Long lastTipId = entity.getLastTipId();
        if (lastTipId != null) {
            stmt.bindLong(11, lastTipId);
        }
 
        Long lastConnectedAt = entity.getLastConnectedAt();
        if (lastConnectedAt != null) {
            stmt.bindLong(12, lastConnectedAt);
        }
 
        Long lastSeenAt = entity.getLastSeenAt();
        if (lastSeenAt != null) {
            stmt.bindLong(13, lastSeenAt);
        }
 
        Long connectionsCount = entity.getConnectionsCount();
        if (connectionsCount != null) {
            stmt.bindLong(14, connectionsCount);
        }
 
        Double downloadSpeed = entity.getDownloadSpeed();
        if (downloadSpeed != null) {
            stmt.bindDouble(15, downloadSpeed);
        }
 
        Double uploadSpeed = entity.getUploadSpeed();
        if (uploadSpeed != null) {
            stmt.bindDouble(16, uploadSpeed);
        }
 
        Double pingTime = entity.getPingTime();
        if (pingTime != null) {
            stmt.bindDouble(17, pingTime);
        }
 
        String stateLabel = entity.getStateLabel();
        if (stateLabel != null) {
            stmt.bindString(18, stateLabel);
        }
 
        String timeLabel = entity.getTimeLabel();
        if (timeLabel != null) {
            stmt.bindString(19, timeLabel);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WiFiVenue entity) {
        // Adapts the raw Android statement to greenDAO's DatabaseStatement interface, so both
        // overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected void attachEntity(WiFiVenue entity) {
        // Runs the superclass's attach work first, then gives the stored session to the entity
        // through its attach method.
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column. The offset is added because the entity's columns may
        // start after other columns in the cursor row; with offset 5, for example, the id is read
        // from column 5.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WiFiVenue readEntity(Cursor cursor, int offset) {
        // Columns 1 to 18 are tested with isNull first, because numeric Cursor getters on a NULL
        // column return a number such as 0 or 0.0 rather than null. Without the check, a venue
        // with no altitude would come back with altitude 0.0. The id at offset + 0 needs no check
        // because that column is NOT NULL.
        WiFiVenue entity = new WiFiVenue( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // altitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ssid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bssid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // foursquareId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // lastTipId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // lastConnectedAt
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // lastSeenAt
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // connectionsCount
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // downloadSpeed
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // uploadSpeed
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // pingTime
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // stateLabel
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // timeLabel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WiFiVenue entity, int offset) {
        // Overwrites every field of an existing instance, nulls included, so no value from its
        // earlier state survives; the offsets match the constructor call above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setAltitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSsid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBssid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFoursquareId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastTipId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLastConnectedAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setLastSeenAt(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setConnectionsCount(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setDownloadSpeed(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setUploadSpeed(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setPingTime(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setStateLabel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTimeLabel(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WiFiVenue entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, so in SQLite it is the table's rowid and the
        // insert's row id is the venue's id. Storing it keeps the object in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WiFiVenue entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(WiFiVenue entity) {
        // Every venue is reported as having a key, whatever its id value, since the id column is a
        // non-null long.
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
