/*
 * Removes a downloaded city's venues from the local database as a wakeful background job. It asks
 * the server for the city's hotspots, deletes local venues with the returned ids in one
 * transaction and broadcasts VENUES_UPDATED. It then drops the city from the downloaded and
 * pending-delete lists in Settings and posts CitiesUpdated. Any failure falls back to
 * deleteCityLocally.
 */
package io.wifimap.wifimap.service;

import android.content.Intent;
import android.os.Handler;

import com.commonsware.cwac.wakeful.WakefulIntentService;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.CitiesUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApiLongTimeout;
import io.wifimap.wifimap.server.wifimap.entities.GetHotspotsResult;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.CommonUtils;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

public class CityDeleteService extends WakefulIntentService {

    private Handler uiHandler;

    /**
     * Only removes the id from the pending-delete list and notifies listeners; the venues and the
     * downloaded-city entry stay in place.
     */
    private void deleteCityLocally(long cityId) {
        WiFiMapApplication.getInstance();
        Settings.removeCityDeleteId(cityId);
        EventBus.getDefault().post(new CitiesUpdated());
    }

    public CityDeleteService() {
        super("CityDeleteService");
        // With redelivery on, an intent whose work was cut short by process death is delivered
        // again.
        setIntentRedelivery(true);
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        WiFiMapApplication.getInstance();
        // A missing CITY_ID yields 0, which is sent to the server as is.
        final long cityId = intent.getLongExtra("CITY_ID", 0L);
        intent.getStringExtra("CITY_NAME");
        try {
            CommonUtils.currentTimeSeconds();
            GetHotspotsResult response = WiFiMapApiLongTimeout.getApi().getHotspots(cityId);

            // An empty add list skips the deletion and the broadcast but still clears the city
            // from Settings; only venues present in this response are deleted.
            if (!response.add.isEmpty()) {
                List<WiFiVenue> venues = Converter.convertVenues(response.add);
                final List<Long> venueIds = new ArrayList<>();
                for (WiFiVenue venue : venues)
                    venueIds.add(venue.getId());
                DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        WiFiVenuesModel.getInstance().deleteByIds(venueIds);
                    }
                });
                sendBroadcast(new Intent("io.wifimap.wifimap.VENUES_UPDATED"));
            }

            Settings.removeDownloadedCity(cityId);
            Settings.removeCityDeleteId(cityId);
            EventBus.getDefault().post(new CitiesUpdated());
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
            try {
                deleteCityLocally(cityId);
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
        super.onDestroy();
    }
}
