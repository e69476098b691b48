/*
 * Keeps the list of registered geofence request IDs in Settings and sorts IDs into kinds by
 * prefix. IDs starting with "~" are not user geofences. "~AIRPORT_<id>" marks an airport, and
 * "~AIRPORTMETA" is a single meta fence. Both add and remove read the whole stored list, change it
 * and write it all back.
 */
package io.wifimap.wifimap.utils;

import com.google.android.gms.location.Geofence;

import io.wifimap.wifimap.settings.Settings;

import java.util.Collection;
import java.util.List;

public class GeofencesStorage {

    /*

    ~ TAG

     */

    private static String tagPrefix = "~";

    public static List<String> getGeofenceIds() {
        return Settings.getGeofences();
    }

    public static void addGeofenceIds(Collection<Geofence> toAdd) {
        List<String> geofenceIds = getGeofenceIds();
        for (Geofence geofence : toAdd) {
            String requestId = geofence.getRequestId();
            // An ID that is already stored is skipped, so adding the same geofence twice stores it
            // once.
            if (!geofenceIds.contains(requestId)) {
                geofenceIds.add(requestId);
            }
        }
        saveGeofenceIds(geofenceIds);
    }

    public static void removeGeofenceIds(List<String> idsToRemove) {
        List<String> geofenceIds = getGeofenceIds();
        // removeAll drops every occurrence of each ID. IDs that are not stored are ignored.
        geofenceIds.removeAll(idsToRemove);
        saveGeofenceIds(geofenceIds);
    }

    public static boolean isUserGeofence(String requestId) {
        // Airport and meta IDs also start with "~", so they are not user geofences.
        return !requestId.startsWith(tagPrefix);
    }

    private static void saveGeofenceIds(Collection<String> ids) {
        Settings.setGeofences(ids);
    }

    /*

    ~AIRPORT_

     */

    public static String airportPrefix = "~AIRPORT_";

    public static boolean isAirportGeofence(String requestId) {
        return requestId.startsWith(airportPrefix);
    }

    public static long parseAirportId(String requestId) {
        long airportId = -1;
        if (requestId.startsWith(airportPrefix)) {
            try {
                // Example: "~AIRPORT_42" gives 42. A suffix that is not a number, or a missing
                // prefix, leaves the result at -1.
                airportId = Long.valueOf(requestId.substring(airportPrefix.length()));
            } catch (NumberFormatException e) { }
        }
        return airportId;
    }

    /*

    ~AIRPORTMETA

     */

    public static String airportMetaId = "~AIRPORTMETA";

    public static boolean isAirportMeta(String requestId) {
        return requestId.equals(airportMetaId);
    }
}
