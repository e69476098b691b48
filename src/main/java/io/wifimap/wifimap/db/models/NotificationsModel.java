/*
 * Keeps the local notification list and reconciles it with server data. Each removal or merge
 * loads the current rows newest first, filters them in memory, then deletes every row and inserts
 * the survivors. markAsRead sets read flags locally and then reports each changed notification to
 * WiFiMapApi.
 */
package io.wifimap.wifimap.db.models;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.dao.NotificationDao;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.utils.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NotificationsModel {
    private static NotificationsModel instance;
    private final NotificationDao notificationDao;

    private Queue<Long> pendingQueue;

    private NotificationsModel() {
        final DaoSession session = DbHelper.getInstance().getDaoSession();
        notificationDao = session.getNotificationDao();
    }

    public static NotificationsModel getInstance() {
        synchronized (NotificationsModel.class) {
            if (instance == null) {
                instance = new NotificationsModel();
            }

            return instance;
        }
    }

    public void save(Notification notification) {
        notificationDao.insert(notification);
    }

    public void removeForTip(final Tip tip) {
        List<Notification> all = getAll();
        // Removes the notifications whose user id equals the tip's user id and whose WiFi venue id
        // equals the tip's venue id.
        Lambda.removeMatching(all, new Lambda.Predicate<Notification>() {
            @Override
            public boolean test(Notification notification) {
                // A notification with a null venue id never matches.
                return notification.getUserId() == tip.getUserId() && notification.getWiFiVenueId() != null && notification.getWiFiVenueId().longValue() == tip.getVenueId();
            }
        });

        // Rewriting deletes every row and reinserts the remaining notifications in the
        // newest-first order they were read.
        notificationDao.deleteAll();
        insertAll(all);
    }

    public void removeById(final Long id) {
        List<Notification> all = getAll();
        Lambda.removeMatching(all, new Lambda.Predicate<Notification>() {
            @Override
            public boolean test(Notification notification) {
                // Matches on the WiFi venue id, not the notification id; a null id removes exactly
                // the notifications that have no venue id.
                return notification.getWiFiVenueId() == null ? id == null : notification.getWiFiVenueId().equals(id);
            }
        });

        notificationDao.deleteAll();
        insertAll(all);
    }

    public void insertAll(List<Notification> notifications) {
        notificationDao.insertInTx(notifications);
    }

    public List<Notification> getAll() {
        return notificationDao.queryBuilder().orderDesc(NotificationDao.Properties.CreatedAt).build().list();
    }

    /**
     * Merges a fresh server list into the stored rows using Notification equality. Example: stored
     * {A read, B}, incoming {A unread, C}. B is dropped because it is absent from the incoming
     * list. The stored A is kept because the incoming A is unread, and the incoming A is then
     * removed as a duplicate, so the table becomes {C, A read}. Had the incoming A been read, the
     * incoming copy would replace the stored one. The caller's list is modified and becomes the
     * new table contents.
     */
    public void merge(final List<Notification> notifications) {
        final List<Notification> all = getAll();

        // An empty incoming list empties the table.
        if (notifications.size() == 0) {
            notificationDao.deleteAll();
        } else {
            Lambda.removeMatching(all, new Lambda.Predicate<Notification>() {
                @Override
                public boolean test(Notification notification) {
                    return !notifications.contains(notification);
                }
            });

            Lambda.removeMatching(all, new Lambda.Predicate<Notification>() {
                @Override
                public boolean test(Notification notification) {
                    return (notifications.contains(notification)) ? notifications.get(notifications.indexOf(notification)).isRead() : false;
                }
            });

            Lambda.removeMatching(notifications, new Lambda.Predicate<Notification>() {
                @Override
                public boolean test(Notification notification) {
                    return all.contains(notification);
                }
            });

            notifications.addAll(all);

            notificationDao.deleteAll();
            insertAll(notifications);
        }
    }

    public void clear() {
        notificationDao.deleteAll();
    }

    /**
     * Only unread notifications change: they are set read, saved in one transaction, then sent to
     * the server one by one. A ServerException stops the loop with the local rows already updated.
     * Returns true when at least one notification changed.
     */
    public boolean markAsRead(List<Notification> notifications) throws ServerException {
        List<Notification> updateList = new ArrayList<>();

        if (pendingQueue == null) {
            pendingQueue = new ConcurrentLinkedQueue<>();
        }

        for (Notification notification : notifications) {
            if (!notification.isRead()) {
                notification.setRead(true);
                updateList.add(notification);
            }
        }

        if (!updateList.isEmpty()) {
            notificationDao.updateInTx(updateList);
        }

        for (Notification notification : updateList) {
            WiFiMapApi.getInstance().markNotificationRead(notification.getId());
        }

        return !updateList.isEmpty();
    }
}
