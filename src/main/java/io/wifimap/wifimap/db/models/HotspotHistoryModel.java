/*
 * Stores per-network connection history in one table through a lazily created singleton. Rows are
 * looked up by the ssid column and upserted on save. deleteExpired prunes them by connect time
 * through deleteHistories.
 */
package io.wifimap.wifimap.db.models;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.HotspotHistoryDao;
import io.wifimap.wifimap.db.entities.HotspotHistory;

import java.util.Collection;
import java.util.List;

public class HotspotHistoryModel {
    private static HotspotHistoryModel instance;

    private final DaoSession session;
    private final HotspotHistoryDao historyDao;

    private HotspotHistoryModel() {
        session = DbHelper.getInstance().getDaoSession();
        historyDao = session.getHotspotHistoryDao();
    }

    public static HotspotHistoryModel getInstance() {
        synchronized (HotspotHistoryModel.class) {
            if (instance == null) {
                instance = new HotspotHistoryModel();
            }

            return instance;
        }
    }

    public HotspotHistory findByKey(String key) {
        // Matches on the ssid column; if several rows share it the first returned wins, and no
        // match gives null.
        List<HotspotHistory> list = historyDao.queryBuilder().where(HotspotHistoryDao.Properties.ssid.eq(key)).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    public void save(HotspotHistory history) {
        historyDao.insertOrReplace(history);
    }

    public void deleteHistories(final Collection<HotspotHistory> histories) {
        // An empty collection returns before any transaction is opened.
        if (histories.size() == 0) {
            return;
        }

        session.runInTx(new Runnable() {
            @Override
            public void run() {
                historyDao.deleteInTx(histories);
            }
        });
    }

    public void deleteExpired() {
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                // The cutoff comes from this single reading. The between range below is inclusive
                // from 0 to now minus the week constant, so a row stamped exactly at the cutoff is
                // deleted and negative stamps are kept.
                long now = System.currentTimeMillis();
                // entries older than seven days
                deleteHistories(historyDao.queryBuilder().where(HotspotHistoryDao.Properties.connectData.between(0, now - Constants.millisPerWeek)).list());
            }
        });
    }
}
