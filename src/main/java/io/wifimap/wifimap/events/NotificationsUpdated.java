/*
 * Holds a list of notifications together with how many of them are unread. The count is worked out
 * once in the constructor and stored, so later changes to the list or to read flags do not change
 * getUnreadCount.
 */
package io.wifimap.wifimap.events;

import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.utils.Lambda;

import java.util.List;

public class NotificationsUpdated {
    private final List<Notification> notifications;
    private long unreadCount;

    public NotificationsUpdated(List<Notification> notifications) {
        this.notifications = notifications;
        // Lambda.count applies the predicate below, which accepts only notifications whose isRead
        // returns false.
        unreadCount = Lambda.count(this.notifications, new Lambda.Predicate<Notification>() {
            @Override
            public boolean test(Notification notification) {
                return !notification.isRead();
            }
        });
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
