/*
 * Persists pending like requests in one table through a lazily created singleton: save upserts by
 * key, getAll loads every row, and deleteByKeys or clear removes them.
 */
package io.wifimap.wifimap.db.models;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.LikeRequestDao;
import io.wifimap.wifimap.db.entities.LikeRequest;

import java.util.List;

public class LikeRequestsModel {
    private static LikeRequestsModel instance;

    private final LikeRequestDao likeRequestDao;

    private LikeRequestsModel() {
        final DaoSession session = DbHelper.getInstance().getDaoSession();
        this.likeRequestDao = session.getLikeRequestDao();
    }

    public static LikeRequestsModel getInstance() {
        synchronized (LikeRequestsModel.class) {
            if (instance == null) {
                instance = new LikeRequestsModel();
            }

            return instance;
        }
    }

    public void save(LikeRequest likeRequest) {
        // Insert-or-replace, so saving a request whose key already exists overwrites that row
        // instead of adding another.
        likeRequestDao.insertOrReplace(likeRequest);
    }

    public void deleteByKeys(List<Long> keys) {
        // All listed keys are deleted in a single transaction.
        likeRequestDao.deleteByKeyInTx(keys);
    }

    public List<LikeRequest> getAll() {
        return likeRequestDao.loadAll();
    }

    public void clear() {
        likeRequestDao.deleteAll();
    }
}
