/*
 * Runs once the network is available and fetches the purchased city ids. It stores them as a set
 * in Settings and only then posts CitiesUpdated, so subscribers read the new set.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.events.CitiesUpdated;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.settings.Settings;

import java.util.HashSet;

/**
 * Replaces the stored purchased city ids with the ones the server has for the signed-in user.
 */
public class LoadPurchasedCitiesFromServerJob extends BaseJob {

	public LoadPurchasedCitiesFromServerJob() {
		super(new Params(0).requireNetwork());
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		Settings.setPurchasedCityIds(new HashSet<>(WiFiMapApi.getInstance().getPurchasedCities()));
		EventBus.getDefault().post(new CitiesUpdated());
	}

	@Override
	protected void onCancel() {
		// When BaseJob's authFailed flag is set at cancellation, signs the user out for serverUrl.
		if(authFailed) {
			WiFiMapApplication.getInstance().signOut(serverUrl, true);
		}
	}
}
