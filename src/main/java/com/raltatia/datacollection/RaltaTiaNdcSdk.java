/*
 * Stores the app context, shares one lazily built HTTP client, maps collection speeds to
 * CollectionRoutines calls, and starts a config refresh on first use. initialize must run before
 * Config is used, because Config reads appContext.
 */
package com.raltatia.datacollection;

import android.content.Context;

import com.raltatia.datacollection.utils.Utils;
import com.raltatia.datacollection.utils.XLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RaltaTiaNdcSdk {
	private static OkHttpClient httpClient;

	private static Boolean isFirstUse = null;

	public static Context appContext;

	/**
	 * Built once with 20-second connect and read timeouts and then passed to the build's stetho
	 * helper; the client that helper returns is the one kept.
	 */
	public static OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient();

			httpClient = httpClient.newBuilder()
					.connectTimeout(20L, TimeUnit.SECONDS)
					.readTimeout(20L, TimeUnit.SECONDS)
					.build();

			httpClient = BuildConfig.stethoHelper.configureClient(httpClient);
		}
		return httpClient;
	}

	public static void initialize(Context context) {
		appContext = context;

		BuildConfig.stethoHelper.initialize(appContext);
		try {
			runFirstUseIfNeeded();
		} catch (Exception e) {
			XLog.error("RaltaTiaNdcSdk", "error in provisionallyRunFirstUse", e);
		}
	}

	/**
	 * Each speed triggers a single CollectionRoutines call, and stopCollection uses NONE.
	 */
	public static void setCollectionSpeed(CollectionRoutinesService.CollectionSpeed collectionSpeed) {
		switch (collectionSpeed) {
			case NONE:
				CollectionRoutines.requestTurnOffDataCollection();
				break;
			case SLOWER:
				CollectionRoutines.clearAutoExportCache();
				break;
			case STANDARD:
				CollectionRoutines.requestStandardDataCollection();
				break;
			case FASTER:
				CollectionRoutines.resetRoutineState();
				break;
			case FASTEST:
				CollectionRoutines.releaseRoutineState();
				break;
			default:
				break;
		}
	}

	public static void stopCollection() {
		setCollectionSpeed(CollectionRoutinesService.CollectionSpeed.NONE);
	}

	private static void runFirstUseIfNeeded() {
		if (isFirstUse == null) {
			// Read from shared preferences once per process; an absent key means first use.
			isFirstUse = Utils.getSharedPreferences(appContext).getBoolean("ndc_first_use", true);
		}

		// The stored flag becomes false but the cached value stays true, so another initialize in
		// the same process calls refreshConfigAsync again, and its one-hour limit then applies.
		if (isFirstUse) {
			Utils.getSharedPreferences(appContext).edit().putBoolean("ndc_first_use", false).apply();
			Config.refreshConfigAsync();
		}
	}
}
