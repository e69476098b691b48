/*
 * Reads and writes speed test results, keyed by a string id, through a lazily created singleton.
 */
package io.wifimap.wifimap.db.models;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.SpeedTestDao;
import io.wifimap.wifimap.db.entities.SpeedTest;

public class SpeedTestModel {
    private static SpeedTestModel instance;

    private final DaoSession session;
    private final SpeedTestDao speedTestDao;

    private SpeedTestModel() {
        session = DbHelper.getInstance().getDaoSession();
        speedTestDao = session.getSpeedTestDao();
    }

    public static SpeedTestModel getInstance() {
        synchronized (SpeedTestModel.class) {
            if (instance == null) {
                instance = new SpeedTestModel();
            }

            return instance;
        }
    }

    public SpeedTest findById(String id) {
        // Loads by primary key; an id with no row returns null.
        return speedTestDao.load(id);
    }

    public void save(SpeedTest speedTest) {
        // Insert-or-replace, so a second save with the same id overwrites the earlier result.
        speedTestDao.insertOrReplace(speedTest);
    }
}
