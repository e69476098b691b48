/*
 * Gathers device, app, locale and location details from Android system services and the
 * WiFiMapApplication singleton, and builds a few URLs from them. getDeviceInfo combines most of
 * the other getters into one map. Its values can be null when the user is logged out or no
 * location is known. The device id is read once when the class loads, so the application instance
 * must exist before Support is first used. getCountryCode combines SIM or network detection with
 * the country stored in settings, and saves a detected country when none is stored yet.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import io.wifimap.wifimap.R;

import io.wifimap.wifimap.WiFiMapApplication;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Support {
	/**
	 * Read once at class initialization and afterwards only served by getAndroidId.
	 */
	private static final String androidId = Settings.Secure.getString(WiFiMapApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

	public static String currentLanguage() {
		return Locale.getDefault().getLanguage();
	}

	private static String detectCountryCode(Context context) {
		try {
			// Prefers the SIM country and accepts only two-letter codes, lowercased with Locale.US
			// so case mapping does not depend on the device locale. The network country is skipped
			// on CDMA phones, where Android reports it unreliably. Any exception yields null.
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountry = telephonyManager.getSimCountryIso();
			if (simCountry != null && simCountry.length() == 2) {
				String networkCountry = simCountry.toLowerCase(Locale.US);
				return networkCountry;
			} else if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
				String networkCountry = telephonyManager.getNetworkCountryIso();
				return networkCountry != null && networkCountry.length() == 2?networkCountry.toLowerCase(Locale.US):null;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static String timeZoneId() {
		TimeZone timeZone = TimeZone.getDefault();
		return timeZone.getID();
	}

	public static String getAndroidId() {
		return androidId;
	}

	public static String appType() {
		String applicationNameId = "PRO";
		return applicationNameId;
	}

	public static String getAppVersionString() {
		// Produces a string such as "Android <app name> 2.1 #42". It uses "" and -1 for the
		// version when the package lookup fails.
		return String.format("Android %s %s #%s", WiFiMapApplication.getInstance().getString(R.string.app_name), getVersionName(), getVersionCode());
	}

	public static String getVersionName() {
		String versionName = "";

		try {
			WiFiMapApplication app = WiFiMapApplication.getInstance();
			PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionName;
	}

	public static int getVersionCode() {
		int versionCode = -1;

		try {
			WiFiMapApplication app = WiFiMapApplication.getInstance();
			PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		return versionCode;
	}

	public static String getCountryCode() {
		String country = detectCountryCode(WiFiMapApplication.getInstance());
		// With no detected code, the stored user country is returned. When a code is detected and
		// nothing is stored yet, that code is saved: SIM "DE" returns "de" and stores "de". An
		// already stored country is not overwritten here.
		if(country == null || country.isEmpty()){
			WiFiMapApplication.getInstance().getLocationLatLng();
			country = io.wifimap.wifimap.settings.Settings.getUserCountry();
		} else {
			if(io.wifimap.wifimap.settings.Settings.getUserCountry().isEmpty()){
				io.wifimap.wifimap.settings.Settings.setUserCountry(country);
			}
		}
		return country.toLowerCase();
	}

	public static String getPasswordResetUrl() {
		return String.format("http://www.hotspot-app.example/password_reset?lang=%s&device=%s", currentLanguage(), "android");
	}

	/**
	 * HashMap accepts the null values that Location and User ID can carry.
	 */
	public static HashMap<String,Object> getDeviceInfo() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("App Name", getAppName());
		map.put("App Version", getAppVersionString());
		map.put("App Type", appType());
		map.put("Manufacturer", android.os.Build.MANUFACTURER);
		map.put("Model", getDeviceModel());
		map.put("CpuAbi", android.os.Build.CPU_ABI);
		map.put("OS Version", android.os.Build.VERSION.RELEASE);
		map.put("Kernel Version", getKernelVersion());
		map.put("Device Orientation", getDeviceOrientation());
		map.put("Location", getLocationString());
		map.put("Language", currentLanguage());
		map.put("Locale", getLocale());
		map.put("Time Zone", timeZoneId());
		map.put("Device ID", getAndroidId());
		map.put("User ID", getUserId());
		map.put("Free Internal Memory", getFreeInternalMemory());
		return map;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getMarketUrl() {
		return "market://details?id=" + getPackageName();
	}

	public static String getPackageName() {
		return WiFiMapApplication.getInstance().getPackageName();
	}

	public static String getFreeInternalMemory() {
		// Multiplies available blocks by block size in long arithmetic, then uses integer division
		// to get MB. For example, 1000 blocks of 4096 bytes is 4,096,000 bytes, which prints "3
		// MB".
		StatFs stat_fs = new StatFs(Environment.getDataDirectory().getPath());
		long blocks = stat_fs.getAvailableBlocks();
		long block_size = stat_fs.getBlockSize();
		return blocks * block_size / 1024L / 1024L + " MB";
	}

	public static String getKernelVersion() {
		return System.getProperty("os.version", "");
	}

	public static String getMediaUrl() {
		String url = String.format("https://www.hotspot-app.example/media?lang=%s", currentLanguage());
		// user_id is appended only for a logged-in user; otherwise the URL carries just lang.
		if(WiFiMapApplication.getInstance().isLoggedIn()) {
			url = url + String.format("&user_id=%d", WiFiMapApplication.getInstance().getAuthUser().getId());
		}

		return url;
	}

	public static String getAdvertisingId() {
		String advertisingIdString = null;
		// Returns null when Play services are unavailable. getAdvertisingIdInfo blocks and is not
		// allowed on the main thread. That failure and every other one is logged and also yields
		// null.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(WiFiMapApplication.getInstance()) == ConnectionResult.SUCCESS) {
			try {
				AdvertisingIdClient.Info advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(WiFiMapApplication.getInstance());
				if (advertisingId != null && advertisingId.getId() != null) {
					advertisingIdString = advertisingId.getId();
				}
			} catch (IOException e) {
				ErrorReporter.logException(e);
			} catch (GooglePlayServicesNotAvailableException e) {
				ErrorReporter.logException(e);
			} catch (GooglePlayServicesRepairableException e) {
				ErrorReporter.logException(e);
			} catch (Exception e) {
				ErrorReporter.logException(e);
			}
		}
		return advertisingIdString;
	}

	private static String getDeviceOrientation() {
		WindowManager wm = (WindowManager) WiFiMapApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
		int rotation = wm.getDefaultDisplay().getRotation();
		String orientation = "Unknown";
		// Labels the rotation relative to the display's natural orientation. Any value outside the
		// four constants stays "Unknown".
		switch (rotation) {
			case Surface.ROTATION_0: {
				orientation = "Portrait";
				break;
			}
			case Surface.ROTATION_90: {
				orientation = "Landscape";
				break;
			}
			case Surface.ROTATION_180: {
				orientation = "Reverse Portrait";
				break;
			}
			case Surface.ROTATION_270: {
				orientation = "Reverse Landscape";
				break;
			}
		}
		return orientation;
	}

	private static String getLocationString() {
		Location location = WiFiMapApplication.getInstance().getLocation();
		// Locale.US keeps dots as decimal separators in "lat : lon : alt". Without a known
		// location the result is null.
		return location != null ? String.format(Locale.US, "%f : %f : %f", location.getLatitude(), location.getLongitude(), location.getAltitude()) : null;
	}

	private static String getUserId() {
		WiFiMapApplication app = WiFiMapApplication.getInstance();
		return app.isLoggedIn()?String.valueOf(app.getAuthUser().getId()):null;
	}

	private static String getLocale() {
		return Locale.getDefault().toString();
	}

	private static String getAppName() {
		return WiFiMapApplication.getInstance().getString(R.string.app_name);
	}
}
