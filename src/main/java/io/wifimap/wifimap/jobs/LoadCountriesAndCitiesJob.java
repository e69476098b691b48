/*
 * Downloads the full country list (passing "true" to getCountries) for the current language,
 * replaces everything in CountriesModel, records refresh time and language in Settings and posts
 * CitiesUpdated. A static counter lets other code ask through isRunning whether such a job is
 * queued or in progress.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.events.CitiesUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.Country;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Support;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadCountriesAndCitiesJob extends BaseJob {
	/**
	 * Shared by all instances: counts jobs added but not yet finished, raised in onAdded and
	 * lowered in onRun.
	 */
	private static final AtomicInteger runningCount = new AtomicInteger(0);

	public LoadCountriesAndCitiesJob() {
		super(new Params(0).requireNetwork());
	}

	public static boolean isRunning() {
		return runningCount.get() > 0;
	}

	@Override
	protected int getRetryLimit() {
		// Lowers the base limit of 2 to 0, so a failed run is not retried.
		return 0;
	}

	@Override
	public void onAdded() {
		// Counted from the moment the job is queued, so isRunning is already true while it waits
		// for network.
		runningCount.incrementAndGet();
	}

	@Override
	protected void onCancel() {
		// do nothing
	}

	@Override
	public void onRun() throws Throwable {
		try {
			CountriesModel model = CountriesModel.getInstance();
			long time = System.currentTimeMillis();
			String language = Support.currentLanguage();
			List<Country> countries = WiFiMapApi.getInstance().getCountries("true", language);
			if(countries.size() > 0) {
				model.replaceAll(Converter.convertCountries(countries, time));
				Settings.setCountriesRefreshTime(time);
				Settings.setCountriesLanguage(language);
				EventBus.getDefault().post(new CitiesUpdated());
			}
		} finally {
			// Lowered in finally so the count stays balanced whether the request succeeds, returns
			// an empty list or throws.
			runningCount.decrementAndGet();
		}
	}
}
