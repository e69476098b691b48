/*
 * Stand-in for Google Play services' GeofencingApi (the Play services app is not here): the geofences added are
 * kept for the process, and locations from Android's LocationManager are checked against them. A transition a
 * geofence asks for (enter, exit, or dwell once inside for its loitering delay) fires the PendingIntent it was
 * added with; the intent carries the transition and the triggering geofences, which
 * GeofencingEvent.fromIntent reads back. When a geofence is added the newest known location is checked at once
 * for the request's initial trigger. Expired geofences and those whose PendingIntent was cancelled are dropped.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Play services, where GeofencingApi is an interface backed by the Play services app, this
 * class keeps geofences in a map inside the app's process, so they last only as long as this
 * object. It checks them itself against LocationManager fixes on the main thread and sends each
 * PendingIntent directly.
 */
public final class GeofencingApi {

    /** One added geofence and what is known of the device against it. */
    private static final class Entry {
        final Geofence geofence;
        final PendingIntent intent;
        final long expiresAt;
        Boolean inside;
        long enteredAt;
        boolean dwellReported;

        Entry(Geofence geofence, PendingIntent intent) {
            this.geofence = geofence;
            this.intent = intent;
            this.expiresAt = geofence.expirationDuration < 0 ? Long.MAX_VALUE
                    : SystemClock.elapsedRealtime() + geofence.expirationDuration;
        }

        boolean wants(int transition) {
            return (geofence.transitionTypes & transition) != 0;
        }
    }

    private final Map<String, Entry> geofences = new LinkedHashMap<>();
    private Handler mainHandler;
    private Context context;
    private LocationManager manager;
    private Location lastLocation;

    private final android.location.LocationListener monitor = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            check(location, 0);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable dwellCheck = new Runnable() {
        @Override
        public void run() {
            synchronized (GeofencingApi.this) {
                if (lastLocation != null) {
                    check(lastLocation, 0);
                }
            }
        }
    };

    GeofencingApi() {
    }

    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client, GeofencingRequest request,
            PendingIntent pendingIntent) {
        client.checkConnected();
        if (context != client.getContext()) {
            // another application instance (a new test's): what the old one added is gone with it
            geofences.clear();
            stopWhenEmpty();
            context = client.getContext();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (manager == null) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            try {
                for (String provider : FusedLocationProviderApi.providers(manager,
                        LocationRequest.PRIORITY_HIGH_ACCURACY)) {
                    manager.requestLocationUpdates(provider, 0L, 0F, monitor, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                manager.removeUpdates(monitor);
                manager = null;
                // Play services throws SecurityException when the app lacks fine location
                // permission; here a missing permission instead gives a GEOFENCE_NOT_AVAILABLE
                // status, and none of the request's geofences are added.
                return PendingResults.immediatePendingResult(new Status(GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE));
            }
        }
        // Play services caps an app at 100 geofences and fails with GEOFENCE_TOO_MANY_GEOFENCES;
        // this loop adds any number, and an entry with the same request id is replaced.
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.requestId, new Entry(geofence, pendingIntent));
        }
        Location location = FusedLocationProviderApi.lastLocation(context);
        if (location != null) {
            check(location, request.getInitialTrigger());
        }
        return PendingResults.immediatePendingResult(new Status(GeofenceStatusCodes.SUCCESS));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client, List<String> requestIds) {
        client.checkConnected();
        for (String id : requestIds) {
            geofences.remove(id);
        }
        stopWhenEmpty();
        return PendingResults.immediatePendingResult(new Status(GeofenceStatusCodes.SUCCESS));
    }

    private void stopWhenEmpty() {
        if (geofences.isEmpty() && manager != null) {
            manager.removeUpdates(monitor);
            manager = null;
            mainHandler.removeCallbacks(dwellCheck);
            lastLocation = null;
        }
    }

    /**
     * Compares the location with every geofence. A geofence whose side is not yet known reports only the
     * transitions in initialTrigger (0 after the first check): entering or dwelling when inside, exiting when out.
     */
    private synchronized void check(Location location, int initialTrigger) {
        lastLocation = location;
        long now = SystemClock.elapsedRealtime();
        long nextDwell = Long.MAX_VALUE;
        // transition -> pending intent -> triggering ids, in the order the geofences were added
        Map<Integer, Map<PendingIntent, ArrayList<String>>> fired = new LinkedHashMap<>();
        for (Iterator<Entry> it = geofences.values().iterator(); it.hasNext(); ) {
            Entry entry = it.next();
            if (now >= entry.expiresAt) {
                it.remove();
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    entry.geofence.latitude, entry.geofence.longitude, distance);
            boolean inside = distance[0] <= entry.geofence.radius;
            Boolean before = entry.inside;
            entry.inside = inside;
            if (before == null) {
                if (inside) {
                    entry.enteredAt = now;
                }
                if (inside && (initialTrigger & GeofencingRequest.INITIAL_TRIGGER_ENTER) != 0
                        && entry.wants(Geofence.GEOFENCE_TRANSITION_ENTER)) {
                    add(fired, Geofence.GEOFENCE_TRANSITION_ENTER, entry);
                } else if (!inside && (initialTrigger & GeofencingRequest.INITIAL_TRIGGER_EXIT) != 0
                        && entry.wants(Geofence.GEOFENCE_TRANSITION_EXIT)) {
                    add(fired, Geofence.GEOFENCE_TRANSITION_EXIT, entry);
                }
                if (inside && (initialTrigger & GeofencingRequest.INITIAL_TRIGGER_DWELL) == 0) {
                    // a device already inside when the geofence is added does not dwell there
                    entry.dwellReported = true;
                }
            } else if (inside && !before) {
                entry.enteredAt = now;
                entry.dwellReported = false;
                if (entry.wants(Geofence.GEOFENCE_TRANSITION_ENTER)) {
                    add(fired, Geofence.GEOFENCE_TRANSITION_ENTER, entry);
                }
            } else if (!inside && before && entry.wants(Geofence.GEOFENCE_TRANSITION_EXIT)) {
                add(fired, Geofence.GEOFENCE_TRANSITION_EXIT, entry);
            }
            if (inside && !entry.dwellReported && entry.wants(Geofence.GEOFENCE_TRANSITION_DWELL)) {
                long dwellAt = entry.enteredAt + entry.geofence.loiteringDelay;
                if (now >= dwellAt) {
                    entry.dwellReported = true;
                    add(fired, Geofence.GEOFENCE_TRANSITION_DWELL, entry);
                } else {
                    nextDwell = Math.min(nextDwell, dwellAt);
                }
            }
        }
        mainHandler.removeCallbacks(dwellCheck);
        if (nextDwell != Long.MAX_VALUE) {
            mainHandler.postDelayed(dwellCheck, nextDwell - now);
        }
        for (Map.Entry<Integer, Map<PendingIntent, ArrayList<String>>> byTransition : fired.entrySet()) {
            for (Map.Entry<PendingIntent, ArrayList<String>> byIntent : byTransition.getValue().entrySet()) {
                Intent fillIn = new Intent()
                        .putExtra(GeofencingEvent.EXTRA_TRANSITION, byTransition.getKey())
                        .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, byIntent.getValue());
                try {
                    byIntent.getKey().send(context, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    geofences.values().removeIf(entry -> entry.intent.equals(byIntent.getKey()));
                }
            }
        }
        stopWhenEmpty();
    }

    private static void add(Map<Integer, Map<PendingIntent, ArrayList<String>>> fired, int transition, Entry entry) {
        Map<PendingIntent, ArrayList<String>> byIntent = fired.get(transition);
        if (byIntent == null) {
            byIntent = new LinkedHashMap<>();
            fired.put(transition, byIntent);
        }
        ArrayList<String> ids = byIntent.get(entry.intent);
        if (ids == null) {
            ids = new ArrayList<>();
            byIntent.put(entry.intent, ids);
        }
        ids.add(entry.geofence.requestId);
    }
}
