/*
 * Central registry for the app's greenDAO schema at version 29. The static helpers create or drop
 * every table in one pass. The constructor registers each DAO class, so that a config is built for
 * it against the given database. newDaoSession turns those configs into a DaoSession. The usual
 * order is to open the database through a helper, build a DaoMaster on it, then open sessions.
 */
package io.wifimap.wifimap.db.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 29): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper as the database version. Raising it makes the helper take its
     * upgrade path, rather than onCreate, for an existing database.
     */
    public static final int SCHEMA_VERSION = 29;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO adds its own table, and CityDao also adds an index; the same flag is passed to
        // every call.
        WiFiVenueDao.createTable(db, ifNotExists);
        TipDao.createTable(db, ifNotExists);
        LikeRequestDao.createTable(db, ifNotExists);
        NotificationDao.createTable(db, ifNotExists);
        SquareDao.createTable(db, ifNotExists);
        CountryDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        StatisticDao.createTable(db, ifNotExists);
        StatisticSessionDao.createTable(db, ifNotExists);
        SpeedTestDao.createTable(db, ifNotExists);
        MacVendorDao.createTable(db, ifNotExists);
        HotspotHistoryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        WiFiVenueDao.dropTable(db, ifExists);
        TipDao.dropTable(db, ifExists);
        LikeRequestDao.dropTable(db, ifExists);
        NotificationDao.dropTable(db, ifExists);
        SquareDao.dropTable(db, ifExists);
        CountryDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        StatisticDao.dropTable(db, ifExists);
        StatisticSessionDao.dropTable(db, ifExists);
        SpeedTestDao.dropTable(db, ifExists);
        MacVendorDao.dropTable(db, ifExists);
        HotspotHistoryDao.dropTable(db, ifExists);
    }
    
    public static abstract class EncryptedOpenHelper extends DatabaseOpenHelper {
        public EncryptedOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because the helper calls onCreate only when the database is first
            // created, when none of these tables exist yet.
            createAllTables(db, false);
        }
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig for that class in daoConfigMap. DaoSession's
        // constructor looks up the classes it needs in that map, so a DAO missing from this list
        // makes session construction fail.
        registerDaoClass(WiFiVenueDao.class);
        registerDaoClass(TipDao.class);
        registerDaoClass(LikeRequestDao.class);
        registerDaoClass(NotificationDao.class);
        registerDaoClass(SquareDao.class);
        registerDaoClass(CountryDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(StatisticDao.class);
        registerDaoClass(StatisticSessionDao.class);
        registerDaoClass(SpeedTestDao.class);
        registerDaoClass(MacVendorDao.class);
        registerDaoClass(HotspotHistoryDao.class);
    }
    
    public DaoSession newDaoSession() {
        // Defaults to a session identity scope, so repeated loads of the same key within one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newDaoSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return newDaoSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return newDaoSession(type);
    }
    
}
