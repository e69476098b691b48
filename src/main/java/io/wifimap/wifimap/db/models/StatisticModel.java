/*
 * Stores statistic records in one table through a lazily created singleton. Lookups by date go
 * through a raw where clause, and save upserts by key.
 */
package io.wifimap.wifimap.db.models;

import org.greenrobot.greendao.query.QueryBuilder;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.StatisticDao;
import io.wifimap.wifimap.db.entities.Statistic;

import java.util.List;

public class StatisticModel {
    private static StatisticModel instance;

    private final DaoSession session;
    private final StatisticDao statisticDao;

    private StatisticModel() {
        session = DbHelper.getInstance().getDaoSession();
        statisticDao = session.getStatisticDao();
    }

    private Statistic findOne(String query, String... args) {
        // The query text follows greenDAO's generated select, and args bind to its placeholders;
        // the first row returned is used, or null when there is none.
        List<Statistic> list = statisticDao.queryRaw(query, args);
        return list.size() > 0 ? list.get(0) : null;
    }

    public static StatisticModel getInstance() {
        synchronized (StatisticModel.class) {
            if (instance == null) {
                instance = new StatisticModel();
            }

            return instance;
        }
    }

    private QueryBuilder<Statistic> queryBuilder() {
        return statisticDao.queryBuilder();
    }

    public Statistic findByKey(String key) {
        // The key is compared with the date column as a bound argument.
        return findOne("where " + StatisticDao.Properties.date.columnName + " = ?", key);
    }

    public void save(Statistic s) {
        statisticDao.insertOrReplace(s);
    }

    public List<Statistic> getAll() {
        return queryBuilder().list();
    }

    public void update(Statistic s) {
        // Only changes an existing row with the entity's key, unlike save, which inserts when the
        // key is absent.
        statisticDao.update(s);
    }

    public void clear() {
        statisticDao.deleteAll();
    }
}
