/*
 * Fetches the city list of one country in the current language, replaces that country's cities in
 * CountriesModel together with a timestamp, and posts CitiesUpdated so listeners reload.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.events.CitiesUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.City;
import io.wifimap.wifimap.utils.Support;

import java.util.List;

public class LoadCitiesJob extends BaseJob {
	private final long countryId;

	public LoadCitiesJob(long countryId) {
		super(new Params(0).requireNetwork());
		this.countryId = countryId;
	}

	@Override
	public void onAdded() {
	}

	@Override
	protected void onCancel() {
	}

	@Override
	public void onRun() throws Throwable {
		CountriesModel model = CountriesModel.getInstance();
		// The time is read before the request and passed to replaceCities, so it marks when
		// loading began rather than when it ended.
		long time = System.currentTimeMillis();
		String language = Support.currentLanguage();
		List<City> cities = WiFiMapApi.getInstance().getCities(countryId, language);
		// An empty reply leaves the stored cities untouched and posts no event, so this job never
		// clears cached cities.
		if(cities.size() > 0) {
			model.replaceCities(Converter.convertCities(cities, countryId), countryId, time);
			EventBus.getDefault().post(new CitiesUpdated());
		}
	}
}
