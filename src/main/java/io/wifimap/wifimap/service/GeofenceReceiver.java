/*
 * Reacts to geofence transitions delivered by Play services location. Each triggering geofence id
 * is classified through GeofencesStorage. User venue geofences drive Wi-Fi scanning or one-time
 * arrival notifications; the airport meta fence refreshes airport geofences on exit; airport
 * fences show a rate-limited airport notification on dwell. Venue fences that are no longer needed
 * are collected and handed to LocationTasksService for removal in one call. Any exception is
 * logged and ends handling of the event.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.dbairport.entities.Airport;
import io.wifimap.wifimap.dbairports.models.AirportsModel;
import io.wifimap.wifimap.events.NotificationsUpdated;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Analytics;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.GeofencesStorage;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.NotificationHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofenceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event.hasError()) {
                ErrorReporter.logMessage("GeofenceReceiver error code = " + event.getErrorCode());
            } else {
                // One transition type applies to every triggering geofence in this event.
                int transitionType = event.getGeofenceTransition();

                List<String> ids;

                List<Geofence> geofences = event.getTriggeringGeofences();
                // A null list is treated as empty, so the removal request below is still sent,
                // with no ids.
                if (geofences == null)
                    ids = new ArrayList<>();
                else
                    ids = Lambda.map(geofences, new Lambda.Function<Geofence, String>() {
                        @Override
                        public String get(Geofence item) {
                            return item.getRequestId();
                        }
                    });

                List<String> removeIds = new ArrayList<>();

                // Checks run in this order, so an id matching more than one predicate is handled
                // by the first; ids matching none are ignored.
                for (String id : ids) {
                    if (GeofencesStorage.isUserGeofence(id)) {
                        if (handleVenueGeofence(context, transitionType, id))
                            removeIds.add(id);
                    } else if (GeofencesStorage.isAirportMeta(id)) {
                        if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT)
                            AirportGeofences.updateGeofences(context);
                    } else if (GeofencesStorage.isAirportGeofence(id)) {
                        if (transitionType == Geofence.GEOFENCE_TRANSITION_DWELL) {
                            handleAirportGeofence(id);
                        }
                    }
                }

                // Called even when removeIds is empty.
                LocationTasksService.startRemoveGeofences(context, removeIds, false);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Stores an in-app notification for the venue with a timestamp in seconds (milliseconds
     * divided by 1000), then posts the full refreshed list.
     */
    private void createVenueNotification(Context context, WiFiVenue venue) {
        Notification notification = new Notification();
        notification.setWiFiVenueId(venue.getId());
        notification.setCreatedAt(System.currentTimeMillis() / 1000);
        notification.setType("local_location");
        notification.setSource("GPS");
        notification.setTitle(context.getString(R.string.notification_entered_location, venue.getTitle()));
        notification.setSelected(venue.getTitle());
        NotificationsModel.getInstance().save(notification);
        EventBus.getDefault().post(new NotificationsUpdated(NotificationsModel.getInstance().getAll()));
    }

    /**
     * Returns true when the geofence should be removed. A venue with a BSSID is added to the Wi-Fi
     * scan receiver on enter, removed on exit, and its fence kept. A venue without one gets a
     * notification on enter and returns true. An unknown venue id also returns true. A non-numeric
     * id throws NumberFormatException, which onReceive logs, skipping the remaining ids.
     */
    private boolean handleVenueGeofence(Context context, int transitionType, String geofenceId) {
        long venueId = Long.parseLong(geofenceId);
        WiFiVenue venue = WiFiVenuesModel.getInstance().findById(venueId);
        if (venue != null) {
            if (venue.hasBssid()) {
                if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    WiFiMapApplication.getInstance().getWifiScanReceiver().addVenue(venue);
                } else if (transitionType == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    WiFiMapApplication.getInstance().getWifiScanReceiver().removeVenue(venue.getId());
                }
                return false;
            } else {
                if (transitionType == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    Analytics.trackEventParams("Location notification triggered");
                    createVenueNotification(context, venue);
                    NotificationHelper.showAlertNotification(context.getString(R.string.notification_entered_location, venue.getTitle()),
                            context.getString(R.string.notification_tap_to_view_close_location));
                    Analytics.trackEvent("_SYS_Notifications", "Get", "Reminder");
                    return true;
                }
            }
        } else
            return true;
        return false;
    }

    /**
     * Two limits apply: nothing within 36 hours of the last airport notification for any airport,
     * and an airport still in the map after pruning is skipped. Example: last notification 30
     * hours ago gives nothing; 40 hours ago with the airport absent notifies and records now.
     */
    private void handleAirportGeofence(String geofenceId) {
        long airportId = GeofencesStorage.parseAirportId(geofenceId);
        Airport airport = AirportsModel.getInstance().getAirport(airportId);
        if (airport != null) {
            long now = System.currentTimeMillis();
            if (now - Settings.getLastAirportNotificationTime() > 36 * Constants.millisPerHour)
            {
                Map<Long, Long> map = Settings.getAirportNotifications();
                // Pruning before the lookup lets an airport notified more than 7 days ago be
                // notified again.
                removeExpiredEntries(map);
                if (!map.containsKey(airport.getId())) {
                    // The map and the global time are saved before the notification is shown, so
                    // both limits count from now.
                    map.put(airportId, now);
                    Settings.setAirportNotifications(map);
                    Settings.setLastAirportNotificationTime(now);
                    NotificationHelper.showAirportNotification(airport);
                }
            }
        }
    }

    /**
     * Drops entries older than 7 days: Constants.millisPerWeek = 604,800,000 ms.
     */
    private void removeExpiredEntries(Map<Long, Long> map) {
        long now = System.currentTimeMillis();
        // Iterates over a copy of the keys so removing from the map during the loop does not throw
        // ConcurrentModificationException.
        Set<Long> airportIds = new HashSet<>(map.keySet());
        for (long id : airportIds)
            if (now - map.get(id) > Constants.millisPerWeek)
                map.remove(id);
    }

}
