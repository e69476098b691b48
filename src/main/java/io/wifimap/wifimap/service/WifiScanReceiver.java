/*
 * Watches for Wi-Fi networks belonging to chosen venues and posts a one-time "became available"
 * notification when a matching network appears in a scan. Two maps kept as inverses link venue ids
 * to network keys. addVenue and removeVenue update both maps, then register or unregister the
 * receiver for scan results through the application context. The receiver is registered only while
 * at least one venue is watched. onReceive checks each scan result's key against the watched keys.
 * It notifies for each match and stops watching that venue.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.NotificationsUpdated;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.NotificationHelper;
import io.wifimap.wifimap.utils.WiFi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScanReceiver extends BroadcastReceiver {
    /**
     * Venue id to network key; kept as the exact inverse of keyVenueIds.
     */
    private final Map<Long, String> venueKeys = new HashMap<>();
    private final Map<String, Long> keyVenueIds = new HashMap<>();
    /**
     * Tracks registration so the receiver is never registered twice or unregistered when not
     * registered.
     */
    private boolean registered;

    private void registerIfNeeded() {
        if (!venueKeys.isEmpty() && !registered) {
            WiFiMapApplication.getInstance().registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            registered = true;
        }
    }

    private void notifyVenue(Context context, WiFiVenue venueRecord) {
        Notification notification = new Notification();
        notification.setWiFiVenueId(venueRecord.getId());
        // Creation time is stored in seconds, not milliseconds.
        notification.setCreatedAt(System.currentTimeMillis() / 1000L);
        notification.setType("local_wifi");
        notification.setSource("WiFi");
        notification.setTitle(context.getString(R.string.wifi_notification_became_available, venueRecord.getTitle()));
        notification.setSelected(venueRecord.getTitle());

        NotificationsModel.getInstance().save(notification);
        // Reloads all notifications so subscribers receive the full updated list.
        EventBus.getDefault().post(new NotificationsUpdated(NotificationsModel.getInstance().getAll()));
    }

    private void unregisterIfIdle() {
        if (venueKeys.isEmpty() && registered) {
            try {
                WiFiMapApplication.getInstance().unregisterReceiver(this);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults != null) {
            for (ScanResult sr : scanResults) {
                String key = WiFi.scanResultKey(sr);
                // Analytics is tracked on a key match even when the venue record is no longer in
                // the database.
                if (keyVenueIds.containsKey(key)) {
                    Analytics.trackEventParams("WiFi availability notification triggered");
                    Long venueId = keyVenueIds.get(key);
                    WiFiVenue venueRecord = WiFiVenuesModel.getInstance().findById(venueId);
                    if (venueRecord != null) {
                        notifyVenue(context, venueRecord);
                        //popup
                        NotificationHelper.showAlertNotification(context.getString(R.string.wifi_notification_became_available, venueRecord.getTitle()), context.getString(R.string.notification_text_message_wifi_become_available_reminder));
                        Analytics.trackEvent("_SYS_Notifications", "Get", "Reminder");
                    }
                    // Removed whether or not the record was found, so each venue triggers at most
                    // once. A second scan result with the same key no longer matches.
                    removeVenue(venueId);
                }
            }
        }
    }

    public void removeVenue(long id) {
        String key = venueKeys.remove(id);
        if (key != null) {
            keyVenueIds.remove(key);
        }
        unregisterIfIdle();
    }

    public void addVenue(WiFiVenue venue) {
        String key = WiFi.venueKey(venue);
        // Re-adding a venue with a new key drops its old key from the reverse map.
        String oldKey = venueKeys.put(venue.getId(), key);
        if (oldKey != null) {
            keyVenueIds.remove(oldKey);
        }
        Long oldId = keyVenueIds.put(key, venue.getId());
        // A key belongs to one venue: if venue 7 takes the key venue 5 had, venue 5 stops being
        // watched.
        if (oldId != null && !oldId.equals(venue.getId())) {
            venueKeys.remove(oldId);
        }
        registerIfNeeded();
    }
}
