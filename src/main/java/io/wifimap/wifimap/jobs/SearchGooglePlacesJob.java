/*
 * Runs a Google Places search for a query in the background and reports the outcome on the default
 * EventBus. A static counter gives each constructed job a serial number, and only the most
 * recently constructed job may post results. A newer search therefore makes older jobs stop
 * silently at their next check. On a cache miss it waits one second, calls the Places API, caches
 * the reply, then posts only places that have usable coordinates.
 */
package io.wifimap.wifimap.jobs;

import com.google.android.gms.maps.model.LatLng;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.LongSearchStarted;
import io.wifimap.wifimap.events.SearchResult;
import io.wifimap.wifimap.server.googleplaces.GooglePlacesApi;
import io.wifimap.wifimap.server.googleplaces.GooglePlacesCache;
import io.wifimap.wifimap.server.googleplaces.entities.FindPlacesResult;
import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Support;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SearchGooglePlacesJob extends BaseJob {
    /**
     * Shared by every instance; it holds the serial of the newest job constructed, not the newest
     * one queued or run.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);
    private int jobSerial = jobCounter.incrementAndGet();
    private final String query;

    public SearchGooglePlacesJob() {
        super(new Params(0));
        this.query = null;
    }

    public SearchGooglePlacesJob(String query) {
        super(new Params(0));
        this.query = query;
    }

    /**
     * True only while no later job has been constructed; for example, jobs 3 and 4 exist, so job 3
     * returns false.
     */
    private boolean isLatestJob() {
        return (jobSerial == jobCounter.get());
    }

    private void postCancelledResult() {
        SearchResult result = new SearchResult();
        result.setCancelled(true);
        EventBus.getDefault().post(result);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        if (!isLatestJob()) {
            return;
        }

        // A null query, as from the no-argument constructor, posts an empty SearchResult without
        // touching the cache or network.
        if (query == null) {
            EventBus.getDefault().post(new SearchResult());
            return;
        }

        FindPlacesResult result = GooglePlacesCache.getInstance().findPlaces(query);

        if (result == null) {
            if (!WiFiMapApplication.getInstance().isNetworkConnected()) {
                postCancelledResult();
                return;
            }

            // Listeners learn a network call is coming before the one-second pause, which lets
            // rapid typing replace this job before any request goes out.
            EventBus.getDefault().post(new LongSearchStarted());

            Thread.sleep(1000);

            if (!isLatestJob()) {
                return;
            }

            LatLng latLng = Settings.getUserLocation();
            // With a stored user location the search is limited to a 2000 radius around "lat,lng";
            // without one it falls back to a plain text search.
            if (latLng != null) {
                result = (GooglePlacesApi.getInstance()).nearbySearch(
                        GooglePlacesApi.getApiKey(),
                        query,
                        Support.currentLanguage(),
                        latLng.latitude + "," + latLng.longitude,
                        2000);
            } else {
                result = (GooglePlacesApi.getInstance()).textSearch(
                        GooglePlacesApi.getApiKey(),
                        false,
                        query,
                        Support.currentLanguage());
            }

            // Caches the API reply under the query string so repeating the same query is served by
            // findPlaces above.
            GooglePlacesCache.getInstance().savePlaces(query, result);
        }

        if (!isLatestJob()) {
            return;
        }

        // Drops places with no location or with a latitude or longitude of exactly 0, which the
        // map could not place.
        final List<GooglePlace> list = Lambda.filter(result.getResults(), new Lambda.Predicate<GooglePlace>() {
            @Override
            public boolean test(GooglePlace object) {
                return (object.location != null)
                        && (object.location.longitude != 0)
                        && (object.location.latitude != 0);
            }
        });

        EventBus.getDefault().post(new SearchResult(list, query));
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }

    @Override
    protected void onCancel() {
        // A superseded job stays silent on cancel too, so a stale cancellation cannot overwrite
        // the newer search's result.
        if (isLatestJob()) {
            postCancelledResult();
        }
    }
}
