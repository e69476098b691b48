/*
 * Stores statistic sessions through a lazily created singleton, with upsert and update writes and
 * reads of all rows or of the last two.
 */
package io.wifimap.wifimap.db.models;

import org.greenrobot.greendao.query.QueryBuilder;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.StatisticSessionDao;
import io.wifimap.wifimap.db.entities.StatisticSession;

import java.util.List;

public class StatisticSessionModel {
    private static StatisticSessionModel instance;

    private final DaoSession session;
    private final StatisticSessionDao sessionDao;

    private StatisticSessionModel() {
        session = DbHelper.getInstance().getDaoSession();
        sessionDao = session.getStatisticSessionDao();
    }

    public static StatisticSessionModel getInstance() {
        synchronized (StatisticSessionModel.class) {
            if (instance == null) {
                instance = new StatisticSessionModel();
            }

            return instance;
        }
    }

    private QueryBuilder<StatisticSession> queryBuilder() {
        return sessionDao.queryBuilder();
    }

    public void save(StatisticSession s) {
        sessionDao.insertOrReplace(s);
    }

    public List<StatisticSession> getAll() {
        return queryBuilder().list();
    }

    public void update(StatisticSession s) {
        // Only changes an existing row; save inserts when the key is new.
        sessionDao.update(s);
    }

    public StatisticSession getLast() {
        // Loads every row and takes the last element of the result, which has no ORDER BY here; an
        // empty table gives null.
        List<StatisticSession> sessions = sessionDao.queryBuilder().list();
        return sessions.size() > 0 ? sessions.get(sessions.size() - 1) : null;
    }

    public StatisticSession getPrevious() {
        List<StatisticSession> sessions = sessionDao.queryBuilder().list();
        // Returns the second-to-last row: with three rows this is index 1, and fewer than two rows
        // gives null.
        return sessions.size() > 1 ? sessions.get(sessions.size() - 2) : null;
    }

    public void clear() {
        sessionDao.deleteAll();
    }
}
