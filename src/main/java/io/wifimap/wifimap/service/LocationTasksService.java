/*
 * Registers and removes geofences with the Google Play services geofencing API from a wakeful
 * intent service. Static starters pack a task name and its arguments into intents. doWakefulWork
 * handles one queued intent at a time on the service's worker thread: it waits up to 30 seconds
 * for the GoogleApiClient connected in onCreate, then hands the task to a builder method. Every
 * add path ends in addGeofencesAndWait and the remove path in removeGeofencesAndWait. Both block
 * on a latch until the API's result callback has updated GeofencesStorage, logged a failure or
 * shown a toast.
 */
package io.wifimap.wifimap.service;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.dbairport.entities.Airport;
import io.wifimap.wifimap.dbairports.models.AirportsModel;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.GeofencesStorage;
import io.wifimap.wifimap.utils.GoogleTagManager;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationTasksService
        extends WakefulIntentService
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Intent extra holding the task name that doWakefulWork switches on; the TASK_ constants below
     * are its values.
     */
    private static final String EXTRA_TASK = "EXTRA_TASK";

    /**
     * Task names are matched by a string switch in doWakefulWork, so each value must stay
     * distinct.
     */
    private static final String TASK_ADD_VENUES_GEOFENCES = "ADD_VENUE_GEOFENCES";
    private static final String TASK_ADD_AIRPORTS_GEOFENCES = "ADD_AIRPORT_GEOFENCES";
    private static final String TASK_ADD_AIRPORTS_META_GEOFENCE = "ADD_AIRPORT_META_GEOFENCE";
    private static final String TASK_REMOVE_GEOFENCES = "REMOVE_GEOFENCES";

    /**
     * Argument extras read back in doWakefulWork; EXTRA_FROM_UI decides whether failures are
     * reported by toast.
     */
    private static final String EXTRA_FROM_UI = "EXTRA_FROM_UI";
    private static final String EXTRA_VENUE_IDS = "EXTRA_VENUE_IDS";
    private static final String EXTRA_GEOFENCE_IDS = "EXTRA_GEOFENCE_IDS";
    private static final String EXTRA_AIRPORT_IDS = "EXTRA_AIRPORT_IDS";
    private static final String EXTRA_RADIUS = "EXTRA_RADIUS";
    private static final String EXTRA_CENTER = "EXTRA_CENTER";

    /**
     * Counted down once, by onConnected or onConnectionFailed; it is created in onCreate before
     * any work, so doWakefulWork always has a latch to wait on.
     */
    private CountDownLatch connectedLatch;
    /**
     * Stays null when neither location permission is granted on API 23+, which makes
     * waitForConnection return false and every task end without work.
     */
    private GoogleApiClient apiClient;

    public LocationTasksService() {
        super("LocationTasksService");
        // Redelivery makes the system restart the service with the same intent if its process is
        // killed before doWakefulWork returns.
        setIntentRedelivery(true);
    }

    /**
     * Queues a removal of the given geofence request ids under a wake lock; an empty list queues
     * nothing.
     */
    public static void startRemoveGeofences(Context context, List<String> ids, boolean fromUi) {
        if (ids.size() == 0)
            return;

        Intent intent = new Intent(context, LocationTasksService.class);
        intent.putExtra(EXTRA_TASK, TASK_REMOVE_GEOFENCES);
        intent.putExtra(EXTRA_FROM_UI, fromUi);
        // A copy, so later changes to the caller's list do not reach the queued intent.
        intent.putExtra(EXTRA_GEOFENCE_IDS, new ArrayList<>(ids));

        // sendWakefulWork takes a wake lock before starting the service, so the device stays awake
        // until doWakefulWork finishes.
        WakefulIntentService.sendWakefulWork(context, intent);
    }

    /**
     * Sets the exit-only meta geofence around the user (leaving it sets the airports up again) and
     * the dwell geofences of the given airports.
     */
    public static void startAddAirportGeofences(Context context, LatLng center, float radius, long[] airportIds) {
        // The meta geofence intent is queued first, so it is handled before the airport intent; it
        // is queued even when airportIds is empty.
        WakefulIntentService.sendWakefulWork(context, new Intent(context, LocationTasksService.class)
                .putExtra(EXTRA_TASK, TASK_ADD_AIRPORTS_META_GEOFENCE).putExtra(EXTRA_CENTER, center).putExtra(EXTRA_RADIUS, radius));
        if (airportIds.length > 0) {
            WakefulIntentService.sendWakefulWork(context, new Intent(context, LocationTasksService.class)
                    .putExtra(EXTRA_TASK, TASK_ADD_AIRPORTS_GEOFENCES).putExtra(EXTRA_AIRPORT_IDS, airportIds));
        }
    }

    /**
     * Every registration uses the same broadcast action, request code 0 and FLAG_UPDATE_CURRENT,
     * so all geofences share one PendingIntent aimed at this app's package; FLAG_MUTABLE lets the
     * platform add the transition data when it fires.
     */
    private PendingIntent createGeofencePendingIntent() {
        return PendingIntent.getBroadcast(this, 0,
                new Intent("io.wifimap.wifimap.RECEIVE_GEOFENCE").setPackage(getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    /**
     * Registers the request and blocks the worker thread until the API reports a result, so the
     * next queued task starts only after this one is stored or logged.
     */
    private void addGeofencesAndWait(
            final GeofencingRequest request,
            final boolean showToast) {
        PendingIntent pendingIntent = createGeofencePendingIntent();

        // Returns silently when neither location permission is granted on API 23+, so no failure
        // is logged or shown.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // Skips the API call, and the wait, when the request carries no geofences.
        if (request.getGeofences().size() > 0) {
            // Counted down by the result callback on success and failure alike, so await returns
            // once per request.
            final CountDownLatch latch = new CountDownLatch(1);
            LocationServices.GeofencingApi.addGeofences(apiClient, request, pendingIntent)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            if (status.isSuccess()) {
                                // The ids are recorded in GeofencesStorage only after the platform
                                // has accepted them.
                                GeofencesStorage.addGeofenceIds(request.getGeofences());
                            } else {
                                ErrorReporter.logMessage("LocationTasksService: " +
                                        "cannot add geofences. Status code = " + status.getStatus());

                                // showToast carries fromUi for venue geofences and is false for
                                // airport and meta geofences, so only user-started venue work
                                // shows this message.
                                if (showToast) {
                                    Toast.makeText(getApplicationContext(),
                                            R.string.geofences_add_error_async, Toast.LENGTH_LONG).show();
                                }
                            }
                            latch.countDown();
                        }
                    });
            try {
                // Waits with no timeout, so the task ends only once the callback above has run or
                // the thread is interrupted.
                latch.await();
            } catch (InterruptedException e) {
                // interruption only ends the wait
            }
        }
    }

    /**
     * Builds the exit-only meta geofence under the fixed GeofencesStorage.airportMetaId, so a new
     * call reuses the same request id as the previous one. It lasts 30 days and may report up to
     * 10 minutes late (10 × 60,000 = 600,000 ms).
     */
    private void addCircularGeofence(LatLng center, float radius) {
        Geofence geofence = new Geofence.Builder()
                .setCircularRegion(
                        center.latitude,
                        center.longitude,
                        radius)
                .setExpirationDuration(30 * DateUtils.DAY_IN_MILLIS)
                .setRequestId(GeofencesStorage.airportMetaId)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .setNotificationResponsiveness(10 * (int) DateUtils.MINUTE_IN_MILLIS)
                .build();

        GeofencingRequest.Builder metaRequestBuilder = new GeofencingRequest.Builder();
        metaRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        metaRequestBuilder.addGeofences(Arrays.asList(geofence));

        // Failures of the meta geofence are logged but never shown as a toast.
        addGeofencesAndWait(metaRequestBuilder.build(), false);
    }

    /**
     * Removes by request id and blocks until the result callback runs; only a successful removal
     * drops the ids from GeofencesStorage, and a failure shows a toast only when showToast is
     * true.
     */
    private void removeGeofencesAndWait(final List<String> ids, final boolean showToast) {
        final CountDownLatch latch = new CountDownLatch(1);
        LocationServices.GeofencingApi.removeGeofences(apiClient, ids)
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()) {
                            GeofencesStorage.removeGeofenceIds(ids);
                        } else {
                            ErrorReporter.logMessage("LocationTasksService: " +
                                    "cannot remove geofences. Status code = " + status.getStatus());

                            if (showToast) {
                                Toast.makeText(getApplicationContext(),
                                        R.string.geofences_remove_error_async, Toast.LENGTH_LONG).show();
                            }
                        }
                        latch.countDown();
                    }
                });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // interruption only ends the wait
        }
    }

    /**
     * Builds one dwell geofence per airport found for the given ids. The loitering delay comes
     * from GoogleTagManager and falls back to a default when the value is 0 or negative.
     */
    private void addAirportGeofences(long[] airportIds) {
        // The long is cast to int, so a value above Integer.MAX_VALUE wraps, possibly to a
        // negative number that then selects the default.
        int delayBeforePush = (int) GoogleTagManager.getLong(
                "NOTIFICATIONS_Airport_delaybeforepush");

        final int loiterDelay;
        if (delayBeforePush > 0) {
            loiterDelay = delayBeforePush;
        } else {
            // Default loitering delay: 75 × 60,000 = 4,500,000 ms.
            loiterDelay = (int) (75 * DateUtils.MINUTE_IN_MILLIS);
        }

        List<Airport> airports = AirportsModel.getInstance()
                .getByIds(Lambda.toLongList(airportIds));

        List<Geofence> geofences = Lambda.map(airports, new Lambda.Function<Airport, Geofence>() {
            @Override
            public Geofence get(Airport airport) {
                // Each request id is GeofencesStorage.airportPrefix followed by the airport id.
                // The circle has a 5,000 m radius and a 30-day expiry, reports dwell only after
                // the loitering delay above, and may report up to 5 minutes late.
                return new Geofence.Builder()
                        .setCircularRegion(
                                airport.getLatitude(),
                                airport.getLongitude(),
                                5000.0F)
                        .setExpirationDuration(
                                30 * DateUtils.DAY_IN_MILLIS)
                        .setRequestId(
                                GeofencesStorage.airportPrefix + airport.getId())
                        .setTransitionTypes(
                                Geofence.GEOFENCE_TRANSITION_DWELL)
                        .setLoiteringDelay(loiterDelay)
                        .setNotificationResponsiveness(
                                (int) (5 * DateUtils.MINUTE_IN_MILLIS))
                        .build();
            }
        });

        GeofencingRequest.Builder requestBuilder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_DWELL, a device already inside an airport circle gets a dwell alert
        // once the loitering delay has passed.
        requestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        requestBuilder.addGeofences(geofences);

        addGeofencesAndWait(requestBuilder.build(), false);
    }

    /**
     * Builds 150 m geofences for the venues found by id, keyed by the venue id as a plain decimal
     * string, and shows toasts on failure only when the work came from the UI.
     */
    private void addVenueGeofences(long[] venueIds, final boolean fromUi) {
        List<WiFiVenue> venues = WiFiVenuesModel.getInstance().findByIds(Lambda.toLongList(venueIds));

        List<Geofence> geofences = Lambda.map(venues, new Lambda.Function<WiFiVenue, Geofence>() {
            @Override
            public Geofence get(WiFiVenue wifiVenue) {
                int transitionTypes;

                // Venues without a BSSID get enter only; those with one also get exit, which
                // GeofenceReceiver uses to stop watching their scan results.
                if (Str.isEmpty(wifiVenue.getBssid())) {
                    transitionTypes = Geofence.GEOFENCE_TRANSITION_ENTER;
                } else {
                    transitionTypes = Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT;
                }

                return new Geofence.Builder()
                        .setCircularRegion(
                                wifiVenue.getPosition().latitude,
                                wifiVenue.getPosition().longitude,
                                150.0F)
                        .setExpirationDuration(
                                30 * DateUtils.DAY_IN_MILLIS)
                        .setRequestId(
                                String.valueOf(wifiVenue.getId()))
                        .setTransitionTypes(transitionTypes)
                        .build();
            }
        });

        GeofencingRequest.Builder requestBuilder = new GeofencingRequest.Builder();
        // Asks for an enter alert for any venue the device is already inside when the geofences
        // are added.
        requestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        requestBuilder.addGeofences(geofences);

        addGeofencesAndWait(requestBuilder.build(), fromUi);
    }

    /**
     * Returns true only when the client exists and is connected. The latch is counted down on both
     * success and failure, and the 30-second timeout covers the case where neither callback
     * arrives, such as a client never built for lack of permission.
     */
    private boolean waitForConnection() {
        try {
            // After its first count-down the latch stays open, so later intents handled by the
            // same service instance do not wait again.
            connectedLatch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // interruption only ends the wait
        }

        return apiClient != null && apiClient.isConnected();
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        if (!waitForConnection()) {
            return;
        }
        // Refreshed before the switch, ahead of addAirportGeofences reading its loitering delay
        // through GoogleTagManager.getLong.
        GoogleTagManager.refreshContainer();

        boolean fromUi = intent.getBooleanExtra(EXTRA_FROM_UI, false);
        // A missing task extra makes the string switch throw a NullPointerException inside the
        // try, which the catch below logs.
        String task = intent.getStringExtra(EXTRA_TASK);

        try {
            switch (task) {
                case TASK_ADD_VENUES_GEOFENCES:
                    long[] venueIds = intent.getLongArrayExtra(EXTRA_VENUE_IDS);
                    addVenueGeofences(venueIds, fromUi);
                    break;

                case TASK_ADD_AIRPORTS_META_GEOFENCE:
                    LatLng metaGeofenceCenter = intent.getParcelableExtra(EXTRA_CENTER);
                    // A missing radius extra reads as 0.
                    float metaGeofenceRadius = intent.getFloatExtra(EXTRA_RADIUS, 0);
                    addCircularGeofence(metaGeofenceCenter, metaGeofenceRadius);
                    break;

                case TASK_ADD_AIRPORTS_GEOFENCES:
                    long[] airportIds = intent.getLongArrayExtra(EXTRA_AIRPORT_IDS);
                    addAirportGeofences(airportIds);
                    break;

                case TASK_REMOVE_GEOFENCES:
                    List<String> ids = intent.getStringArrayListExtra(EXTRA_GEOFENCE_IDS);
                    removeGeofencesAndWait(ids, fromUi);
                    break;

                // Unknown task names are ignored.
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from a task is logged. If the work came from the UI, venue tasks show
            // the add message and every other task shows the remove message.
            ErrorReporter.logException(e);

            if (fromUi) {
                // string resource ids of the add / remove failure messages
                Toast.makeText(getApplicationContext(),
                        TASK_ADD_VENUES_GEOFENCES.equals(task) ? R.string.geofences_add_error :
                                R.string.geofences_remove_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Releases the wait in doWakefulWork; waitForConnection then checks isConnected to tell
        // success from failure, since onConnectionFailed releases the same latch.
        connectedLatch.countDown();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        connectedLatch.countDown();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created before the permission check, so waitForConnection has a latch even when no
        // client is built.
        connectedLatch = new CountDownLatch(1);

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        // connect returns at once; the outcome arrives through onConnected or onConnectionFailed,
        // which doWakefulWork waits for.
        apiClient.connect();
    }

    @Override
    public void onDestroy() {
        // A connected or connecting client is disconnected; errors are logged so onDestroy always
        // reaches super.
        if (apiClient != null && (apiClient.isConnected() || apiClient.isConnecting())) {
            try {
                apiClient.disconnect();
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }

        super.onDestroy();
    }
}
