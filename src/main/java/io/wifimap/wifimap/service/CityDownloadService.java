/*
 * Downloads a city's hotspots into the local database as a wakeful background job.
 * startCityDownload records the city in the Settings download queue and sends an intent;
 * resumeCityDownloads re-sends intents for every queued id, so interrupted downloads can restart.
 * doWakefulWork fetches the venues and saves them with their grid squares in transactions. It then
 * posts SquareUpdatedEvent and VENUES_UPDATED, marks the city downloaded and dequeues it. Errors
 * go to handleDownloadFailure, and toasts are posted through uiHandler.
 */
package io.wifimap.wifimap.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.google.android.gms.maps.model.LatLngBounds;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.City;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.CitiesUpdated;
import io.wifimap.wifimap.events.SquareUpdatedEvent;
import io.wifimap.wifimap.server.wifimap.WiFiMapApiLongTimeout;
import io.wifimap.wifimap.server.wifimap.entities.GetHotspotsResult;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.CommonUtils;
import io.wifimap.wifimap.utils.CoordsGrid;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Geometry;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteException;

public class CityDownloadService extends WakefulIntentService {

    /**
     * Created in onCreate on the main thread, so runnables posted from the worker thread running
     * doWakefulWork show their toasts on the main looper.
     */
    private Handler uiHandler;

    /**
     * Dequeuing keeps resumeCityDownloads from retrying the failed city; the toast goes through
     * uiHandler because Toast needs a looper thread.
     */
    private void handleDownloadFailure(final long cityId) {
        final WiFiMapApplication app = WiFiMapApplication.getInstance();
        Settings.dequeueCityDownload(cityId);
        EventBus.getDefault().post(new CitiesUpdated());
        NotificationHelper.showDownloadsErrorNotification();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, app.getString(R.string.country_download_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    public CityDownloadService() {
        super("CityDownloadService");
        setIntentRedelivery(true);
    }

    /**
     * new Handler() binds to the calling thread's looper, so the caller needs one, as the main
     * thread has; any error while reading the queue is logged and no intent is sent.
     */
    public static void resumeCityDownloads(final Context context) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Long> queue = Settings.getCityDownloadQueueIds();
                    if (queue.size() > 0) {
                        List<City> cities = CountriesModel.getInstance().loadCities(queue);
                        for (City city : cities)
                            enqueueCityDownload(context, city);
                    }
                } catch (SQLiteException ex) {
                    ErrorReporter.logException(ex);
                } catch (Exception ex) {
                    ErrorReporter.logException(ex);
                }
            }
        }, 5 * 1000);
    }

    public static void startCityDownload(City city) {
        // The id is queued in Settings before the intent is sent, so if the process dies first
        // resumeCityDownloads can still find it.
        Settings.enqueueCityDownload(city.getId());
        EventBus.getDefault().post(new CitiesUpdated());
        enqueueCityDownload(WiFiMapApplication.getInstance(), city);
    }

    private static void enqueueCityDownload(Context context, City city) {
        Intent intent = new Intent(context, CityDownloadService.class);
        // With a null city the intent has no CITY_ID and doWakefulWork reads 0; CITY_NAME is added
        // only when a code exists, otherwise the progress text and toast get null.
        if (city != null)
            intent.putExtra("CITY_ID", city.getId());
        if (city != null && city.getCode() != null)
            intent.putExtra("CITY_NAME", (city.getCode()));
        WakefulIntentService.sendWakefulWork(context, intent);
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        final WiFiMapApplication app = WiFiMapApplication.getInstance();
        final long cityId = intent.getLongExtra("CITY_ID", 0L);
        final String cityName = intent.getStringExtra("CITY_NAME");
        // Shown for each intent and cancelled only in onDestroy, once the service has finished its
        // intents.
        NotificationHelper.showDownloadProgress(app.getString(R.string.downloading_city, cityName));
        try {
            // One timestamp in seconds is stamped on every square saved from this download, across
            // all batches.
            final long secondsTime = CommonUtils.currentTimeSeconds();
            System.currentTimeMillis();
            GetHotspotsResult response = WiFiMapApiLongTimeout.getApi().getHotspots(cityId);

            if (!response.add.isEmpty()) {
                final List<WiFiVenue> venues = Converter.convertVenues(response.add);
                // More than 500 venues are split by Lambda.partition with size 500, each part
                // saved with its own squares in a separate transaction; exactly 500 takes the
                // single-transaction branch below.
                if (venues.size() > 500) {
                    List<List<WiFiVenue>> partVenues = Lambda.partition(venues, 500);
                    for (final List<WiFiVenue> venuesPart : partVenues) {
                        // short pause between batches so other threads get a chance to run
                        Thread.sleep(20);
                        final List<LatLngBounds> cells = CoordsGrid.clusterIntoCells(venuesPart);
                        DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                            @Override
                            public void run() {
                                WiFiVenuesModel.getInstance().saveAll(venuesPart);
                                for (LatLngBounds cell : cells)
                                    SquaresModel.getInstance().saveSquare(cell, secondsTime);
                            }
                        });
                    }
                } else {
                    final List<LatLngBounds> cells = CoordsGrid.clusterIntoCells(venues);
                    DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            WiFiVenuesModel.getInstance().saveAll(venues);
                            for (LatLngBounds cell : cells)
                                SquaresModel.getInstance().saveSquare(cell, secondsTime);
                        }
                    });
                }

                // Runs after the transactions have committed, outside them.
                for (WiFiVenue venue : venues)
                    venue.updateLastTip();
                // Listeners receive the saved venues and their bounds, with an empty first list.
                LatLngBounds bounds = Geometry.boundsOf(venues);
                EventBus.getDefault().post(new SquareUpdatedEvent(new ArrayList<>(), venues, bounds));
                sendBroadcast(new Intent("io.wifimap.wifimap.VENUES_UPDATED"));
            }

            // A city with no venues in the response is still marked downloaded and dequeued.
            Settings.addDownloadedCity(cityId);
            Settings.dequeueCityDownload(cityId);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(app, app.getString(R.string.country_downloaded, cityName), Toast.LENGTH_SHORT).show();
                }
            });

            EventBus.getDefault().post(new CitiesUpdated());
        } catch (final Exception ex) {
            ErrorReporter.logException(ex);
            try {
                handleDownloadFailure(cityId);
            } catch (Exception ex2) {
                ErrorReporter.logException(ex2);
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        uiHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        // Clears the progress notification that each doWakefulWork call shows.
        NotificationHelper.cancelDownloadProgress();
        super.onDestroy();
    }
}
