/*
 * Holds one instance of each DAO for a single session over a shared database. For each DAO, the
 * constructor copies the config from the master's map, gives the copy its own identity scope of
 * the requested type, and builds the DAO on that copy. It then registers the DAO under its entity
 * class, so the session's generic entity methods can find it. Because the configs are cloned,
 * entities cached in one session are not shared with another session from the same DaoMaster.
 */
package io.wifimap.wifimap.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import io.wifimap.wifimap.db.entities.City;
import io.wifimap.wifimap.db.entities.Country;
import io.wifimap.wifimap.db.entities.HotspotHistory;
import io.wifimap.wifimap.db.entities.LikeRequest;
import io.wifimap.wifimap.db.entities.MacVendor;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.SpeedTest;
import io.wifimap.wifimap.db.entities.Square;
import io.wifimap.wifimap.db.entities.Statistic;
import io.wifimap.wifimap.db.entities.StatisticSession;
import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each one owns the identity scope that
     * clearAllIdentityScopes empties.
     */
    private final DaoConfig wiFiVenueConfig;
    private final DaoConfig tipConfig;
    private final DaoConfig likeRequestConfig;
    private final DaoConfig notificationConfig;
    private final DaoConfig squareConfig;
    private final DaoConfig countryConfig;
    private final DaoConfig cityConfig;
    private final DaoConfig statisticConfig;
    private final DaoConfig statisticSessionConfig;
    private final DaoConfig speedTestConfig;
    private final DaoConfig macVendorConfig;
    private final DaoConfig hotspotHistoryConfig;

    /**
     * Each DAO receives this session as well as its config; CountryDao keeps the session to attach
     * it to its entities.
     */
    private final WiFiVenueDao wiFiVenueDao;
    private final TipDao tipDao;
    private final LikeRequestDao likeRequestDao;
    private final NotificationDao notificationDao;
    private final SquareDao squareDao;
    private final CountryDao countryDao;
    private final CityDao cityDao;
    private final StatisticDao statisticDao;
    private final StatisticSessionDao statisticSessionDao;
    private final SpeedTestDao speedTestDao;
    private final MacVendorDao macVendorDao;
    private final HotspotHistoryDao hotspotHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so the scope belongs to this session
        // alone and the master's shared config stays unchanged. get returns null for a DAO class
        // the master did not register, and clone would then throw.
        wiFiVenueConfig = daoConfigMap.get(WiFiVenueDao.class).clone();
        // With IdentityScopeType.Session this creates an entity cache keyed by primary key; with
        // None, no cache is created.
        wiFiVenueConfig.initIdentityScope(type);

        tipConfig = daoConfigMap.get(TipDao.class).clone();
        tipConfig.initIdentityScope(type);

        likeRequestConfig = daoConfigMap.get(LikeRequestDao.class).clone();
        likeRequestConfig.initIdentityScope(type);

        notificationConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationConfig.initIdentityScope(type);

        squareConfig = daoConfigMap.get(SquareDao.class).clone();
        squareConfig.initIdentityScope(type);

        countryConfig = daoConfigMap.get(CountryDao.class).clone();
        countryConfig.initIdentityScope(type);

        cityConfig = daoConfigMap.get(CityDao.class).clone();
        cityConfig.initIdentityScope(type);

        statisticConfig = daoConfigMap.get(StatisticDao.class).clone();
        statisticConfig.initIdentityScope(type);

        statisticSessionConfig = daoConfigMap.get(StatisticSessionDao.class).clone();
        statisticSessionConfig.initIdentityScope(type);

        speedTestConfig = daoConfigMap.get(SpeedTestDao.class).clone();
        speedTestConfig.initIdentityScope(type);

        macVendorConfig = daoConfigMap.get(MacVendorDao.class).clone();
        macVendorConfig.initIdentityScope(type);

        hotspotHistoryConfig = daoConfigMap.get(HotspotHistoryDao.class).clone();
        hotspotHistoryConfig.initIdentityScope(type);

        // Each DAO is bound to its own cloned config and to this session.
        wiFiVenueDao = new WiFiVenueDao(wiFiVenueConfig, this);
        tipDao = new TipDao(tipConfig, this);
        likeRequestDao = new LikeRequestDao(likeRequestConfig, this);
        notificationDao = new NotificationDao(notificationConfig, this);
        squareDao = new SquareDao(squareConfig, this);
        countryDao = new CountryDao(countryConfig, this);
        cityDao = new CityDao(cityConfig, this);
        statisticDao = new StatisticDao(statisticConfig, this);
        statisticSessionDao = new StatisticSessionDao(statisticSessionConfig, this);
        speedTestDao = new SpeedTestDao(speedTestConfig, this);
        macVendorDao = new MacVendorDao(macVendorConfig, this);
        hotspotHistoryDao = new HotspotHistoryDao(hotspotHistoryConfig, this);

        // Maps entity class to DAO. AbstractDaoSession's generic insert, update, delete and load
        // methods choose the DAO by the object's class, so an entity type left out here cannot go
        // through those methods.
        registerDao(WiFiVenue.class, wiFiVenueDao);
        registerDao(Tip.class, tipDao);
        registerDao(LikeRequest.class, likeRequestDao);
        registerDao(Notification.class, notificationDao);
        registerDao(Square.class, squareDao);
        registerDao(Country.class, countryDao);
        registerDao(City.class, cityDao);
        registerDao(Statistic.class, statisticDao);
        registerDao(StatisticSession.class, statisticSessionDao);
        registerDao(SpeedTest.class, speedTestDao);
        registerDao(MacVendor.class, macVendorDao);
        registerDao(HotspotHistory.class, hotspotHistoryDao);
    }

    /**
     * Empties every cache, so later loads build fresh objects from the database.
     * getIdentityScope() is null for a config initialised with IdentityScopeType.None, so this
     * relies on a session built with a caching scope type.
     */
    public void clearAllIdentityScopes() {
        wiFiVenueConfig.getIdentityScope().clear();
        tipConfig.getIdentityScope().clear();
        likeRequestConfig.getIdentityScope().clear();
        notificationConfig.getIdentityScope().clear();
        squareConfig.getIdentityScope().clear();
        countryConfig.getIdentityScope().clear();
        cityConfig.getIdentityScope().clear();
        statisticConfig.getIdentityScope().clear();
        statisticSessionConfig.getIdentityScope().clear();
        speedTestConfig.getIdentityScope().clear();
        macVendorConfig.getIdentityScope().clear();
        hotspotHistoryConfig.getIdentityScope().clear();
    }

    /**
     * Returns the same DAO instance on every call for as long as this session lives.
     */
    public WiFiVenueDao getWiFiVenueDao() {
        return wiFiVenueDao;
    }

    public TipDao getTipDao() {
        return tipDao;
    }

    public LikeRequestDao getLikeRequestDao() {
        return likeRequestDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public SquareDao getSquareDao() {
        return squareDao;
    }

    public CountryDao getCountryDao() {
        return countryDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public StatisticDao getStatisticDao() {
        return statisticDao;
    }

    public StatisticSessionDao getStatisticSessionDao() {
        return statisticSessionDao;
    }

    public SpeedTestDao getSpeedTestDao() {
        return speedTestDao;
    }

    public HotspotHistoryDao getHotspotHistoryDao() {
        return hotspotHistoryDao;
    }

}
