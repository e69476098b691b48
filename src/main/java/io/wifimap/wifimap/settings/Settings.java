/*
 * Persists the app's settings and small cached collections in the application's SharedPreferences
 * through static getters and setters. Every accessor goes through a few private read and write
 * helpers, each of which fetches the preferences from the application singleton and commits each
 * write at once. The helpers encode types that SharedPreferences cannot hold directly: doubles as
 * long bits, coordinates as two float keys, id lists as pipe-joined strings, and object lists as
 * JSON through one shared Gson. Collection updates reread the stored value, change a copy and
 * write the whole value back. clearUserData removes many of these keys in one commit, so its key
 * constants must match the keys the accessors use.
 */
package io.wifimap.wifimap.settings;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.events.RateUsUsedEvent;
import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;
import io.wifimap.wifimap.server.wifimap.entities.CityStatusData;
import io.wifimap.wifimap.server.wifimap.entities.HotspotWifiParamsConnectionLogs;
import io.wifimap.wifimap.server.wifimap.entities.HotspotsParams;
import io.wifimap.wifimap.server.wifimap.entities.ScoreboardData;
import io.wifimap.wifimap.ui.Tab;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Str;
import io.wifimap.wifimap.utils.Support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Silences the lint check on edit() chains; every write helper here calls commit(), which writes
 * synchronously on the calling thread and whose boolean result is ignored.
 */
@SuppressLint("CommitPrefEdits")
public class Settings {
	/**
	 * One Gson instance serves parseJsonList and toJson for every JSON-backed list (votes,
	 * hotspots, history, scoreboard, saved scan and access logs).
	 */
	private static Gson gson = new Gson();

	/**
	 * Preference key names are held in non-final static fields; the string value is the name on
	 * disk, so changing it leaves data stored under the old name unreadable by these accessors.
	 */
	private static String stateBuyAd = "STATE_BUY_AD";

	private static String lastForcedAdTime = "TIME_LAST_FORCED_AD";
	private static String lastForcedAdCount = "COUNT_LAST_FORCED_AD";

	private static String lastScanTime = "LAST_SCAN_TIME";

	private static String lastClearCacheDate = "LAST_DATE_CLEAR_CACHE";

	private static String detailsNativeAdShowCount = "COUNT_DETAILS_NATIVE_AD_SHOW";

	private static String cancelUserHotspot = "CANCELLATION_USER_HOTSPOT";

	private static String lastSaveUserLocationTime = "LAST_TIME_SAVE_USER_LOCATION";

	private static String restartScanServiceTime = "TIME_RESTART_SCAN_SERVICE";

	private static String logsEnabled = "IS_LOGS_ENABLE";

	/**
	 * Each read and write resolves the preferences anew through the application singleton, so the
	 * application instance must already exist before any accessor runs.
	 */
	private static SharedPreferences getPreferences() {
		return WiFiMapApplication.getInstance().getPreferences();
	}

	private static boolean readBoolean(String key, boolean defaultValue) {
		return getPreferences().getBoolean(key, defaultValue);
	}

	private static void writeBoolean(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}

	// Doubles are stored as their raw long bits.
	private static double readDouble(String key, double defaultValue) {
		// The default goes through the same long-bit encoding, so an absent key decodes back to
		// exactly defaultValue.
		return Double.longBitsToDouble(getPreferences().getLong(key, Double.doubleToLongBits(defaultValue)));
	}

	private static void writeDouble(String key, double value) {
		// Unlike writeFloat, this keeps the full 64-bit value, so altitude and the speed sort
		// factor round-trip without loss.
		getPreferences().edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
	}

	private static float readFloat(String key, float defaultValue) {
		return getPreferences().getFloat(key, defaultValue);
	}

	private static void writeFloat(String key, float value) {
		getPreferences().edit().putFloat(key, value).commit();
	}

	private static int readInt(String key, int defaultValue) {
		return getPreferences().getInt(key, defaultValue);
	}

	private static void writeInt(String key, int value) {
		getPreferences().edit().putInt(key, value).commit();
	}

	private static long readLong(String key, long defaultValue) {
		return getPreferences().getLong(key, defaultValue);
	}

	private static void writeLong(String key, long value) {
		getPreferences().edit().putLong(key, value).commit();
	}

	private static String readString(String key, String defaultValue) {
		return getPreferences().getString(key, defaultValue);
	}

	private static void writeString(String key, String value) {
		getPreferences().edit().putString(key, value).commit();
	}

	private static LatLng readLatLng(String key) {
		// The coordinates are kept as two float keys, the base key plus "_LAT" or "_LNG", so they
		// carry only float precision.
		float lat = getPreferences().getFloat(key + "_LAT", -1);
		float lng = getPreferences().getFloat(key + "_LNG", -1);
		// -1 is the "missing" marker, so a pair in which either coordinate is exactly -1 reads
		// back as null, just as when nothing was ever written.
		return lat != -1 && lng != -1 ? new LatLng(lat, lng) : null;
	}

	private static void writeLatLng(String key, LatLng value) {
		// A null key or value writes nothing, so the previously stored coordinates stay in place.
		if (value == null || key == null) {
			return;
		}

		getPreferences()
				.edit()
				.putFloat(key + "_LAT", (float) value.latitude)
				.putFloat(key + "_LNG", (float) value.longitude)
				.commit();
	}

	private static List<Long> readLongList(String key) {
		// Missing key and empty string both land in the empty-list branch below.
		String value = readString(key, "");

		if (Str.isEmpty(value)) {
			return new ArrayList<Long>();
		}

		// String.split takes a regex and a bare "|" is an empty alternation, so the separator is
		// quoted; "3|17|42" becomes ["3", "17", "42"] and then [3, 17, 42].
		String[] items = value.split(Pattern.quote("|"));
		return Lambda.map(Arrays.asList(items), new Lambda.Function<String, Long>() {
			@Override
			public Long get(String item) {
				// An item that is not a valid long makes Long.valueOf throw NumberFormatException,
				// which is not caught here and reaches the caller.
				return Long.valueOf(item);
			}
		});
	}

	private static void writeLongList(String key, List<Long> value) {
		// The inverse of readLongList: ids are joined with "|" and stored as one string, so [3,
		// 17, 42] is saved as "3|17|42".
		String strval = Str.join("|", value);
		writeString(key, strval);
	}

	/**
	 * The download queue is kept as an ordered list rather than a set, so ids stay in enqueue
	 * order and the same id may appear more than once.
	 */
	public static List<Long> getCityDownloadQueueIds() {
		return readLongList("CITY_DOWNLOAD_QUEUE_IDS");
	}

	/**
	 * Reads any key as a string with "" as default; a key stored under another type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public static String getPreference(String key) {
		return readString(key, "");
	}

	public static void setStringValue(String key, String value) {
		writeString(key, value);
	}

	private static void setCityDownloadQueueIds(List<Long> values) {
		writeLongList("CITY_DOWNLOAD_QUEUE_IDS", values);
	}

	public static void enqueueCityDownload(long cityId) {
		// Each call rereads the stored list, appends at the tail and rewrites the whole string.
		List<Long> ids = getCityDownloadQueueIds();
		ids.add(cityId);
		setCityDownloadQueueIds(ids);
	}

	public static void dequeueCityDownload(long cityId) {
		List<Long> ids = getCityDownloadQueueIds();
		// cityId is a long, which cannot become an int argument, so this boxes to Long and calls
		// remove(Object), dropping only the first matching entry.
		ids.remove(cityId);
		setCityDownloadQueueIds(ids);
	}

	public static Set<Long> getCityDeleteQueueIds() {
		// Wrapping in a HashSet drops duplicates, so a stored "5|5|9" yields {5, 9}.
		return new HashSet<Long>(readLongList("CITY_DELETE_QUEUE_IDS"));
	}

	private static void setCityDeleteQueueIds(Set<Long> values) {
		// The stored order follows HashSet iteration, so it carries no meaning for the delete
		// queue, purchased or downloaded sets.
		List<Long> valuesList = new ArrayList<Long>(values);
		writeLongList("CITY_DELETE_QUEUE_IDS", valuesList);
	}

	public static void removeCityDeleteId(long id) {
		Set<Long> ids = getCityDeleteQueueIds();
		ids.remove(id);
		setCityDeleteQueueIds(ids);
	}

	public static Set<Long> getPurchasedCityIds() {
		return new HashSet<Long>(readLongList("PURCHASED_CITY_IDS"));
	}

	public static void setPurchasedCityIds(Set<Long> values) {
		List<Long> valuesList = new ArrayList<Long>(values);
		writeLongList("PURCHASED_CITY_IDS", valuesList);
	}

	public static boolean hasPurchasedCityIds() {
		// Checks key presence only, so a set written while empty still counts as present;
		// clearCityQueues and clearUserData remove the key and reset this to false.
		return getPreferences().contains("PURCHASED_CITY_IDS");
	}

	public static void addPurchasedCityId(long cityId) {
		// Adding an id already owned leaves the set unchanged but still rewrites it.
		Set<Long> ids = getPurchasedCityIds();
		ids.add(cityId);
		setPurchasedCityIds(ids);
	}

	private static void setDownloadedCities(Set<Long> values) {
		List<Long> valuesList = new ArrayList<Long>(values);
		writeLongList("DOWNLOADED_CITIES", valuesList);
	}

	public static Set<Long> getDownloadedCities() {
		return new HashSet<Long>(readLongList("DOWNLOADED_CITIES"));
	}

	public static void addDownloadedCity(long cityId) {
		Set<Long> ids = getDownloadedCities();
		ids.add(cityId);
		setDownloadedCities(ids);
	}

	public static void removeDownloadedCity(long cityId) {
		Set<Long> ids = getDownloadedCities();
		ids.remove(cityId);
		setDownloadedCities(ids);
	}

	public static long getPurchaseCityAfterLoginId() {
		return readLong("PURCHASE_CITY_AFTER_LOGIN_ID", 0);
	}

	public static void setPurchaseCityAfterLoginId(long value) {
		writeLong("PURCHASE_CITY_AFTER_LOGIN_ID", value);
	}

	public static CityStatusData getCityStatus() {
		// Snapshots the four city collections in one object; the download queue is turned into a
		// set here, so its order and duplicates are lost in this view.
		return new CityStatusData(
				getPurchasedCityIds(),
				new HashSet<Long>(getCityDownloadQueueIds()),
				getDownloadedCities(),
				getCityDeleteQueueIds());
	}

	public static void clearCityQueues() {
		// Removes the download queue, purchased and downloaded keys in one commit;
		// CITY_DELETE_QUEUE_IDS is not among them and keeps its contents.
		getPreferences()
				.edit()
				.remove("CITY_DOWNLOAD_QUEUE_IDS")
				.remove("PURCHASED_CITY_IDS")
				.remove("DOWNLOADED_CITIES")
				.commit();
	}

	public static boolean isPushEnabled() {
		// Only the exact string "yes" counts as enabled; "no", any other text or an empty string
		// all read as disabled, while a missing key defaults to "yes".
		return getPushEnabledValue().equals("yes");
	}

	public static void setPushEnabled(boolean value) {
		setPushEnabledValue(value ? "yes" : "no");
	}

	public static String getPushEnabledValue() {
		// Stored as text rather than a boolean, so setPushEnabledValue can write strings other
		// than "yes" and "no".
		return readString("PUSH_ENABLED_VALUE", "yes");
	}

	public static void setPushEnabledValue(String value) {
		writeString("PUSH_ENABLED_VALUE", value);
	}

	public static void setGcmAppVersion(int version) {
		writeInt("GCM_APP_VERSION", version);
	}

	public static int getGcmAppVersion() {
		return readInt("GCM_APP_VERSION", 0);
	}

	public static void setGcmRegId(String value) {
		writeString("GCM_REG_ID", value);
	}

	public static String getGcmRegId() {
		return readString("GCM_REG_ID", "");
	}

	public static void setSupportEmail(String value) {
		writeString("SUPPORT_EMAIL", value);
	}

	public static String getSupportEmail() {
		return readString("SUPPORT_EMAIL", "");
	}

	public static void setPlacesApiKey(String value) {
		writeString("PLACES_API_KEY", value);
	}

	public static String getPlacesApiKey() {
		return readString("PLACES_API_KEY", "");
	}

	public static boolean isRateUsUsed() {
		// Compares the stored version code with the running one: stored 42 and running 42 gives
		// true, but after an upgrade to 43 it is false again; the -1 default keeps it false until
		// postRateUsUsedEvent first runs.
		return readInt("RATE_US_USED_VERSION", -1) >= Support.getVersionCode();
	}

	public static void postRateUsUsedEvent() {
		// The version is committed before the event is scheduled, so listeners reacting to
		// RateUsUsedEvent already see isRateUsUsed() return true.
		writeInt("RATE_US_USED_VERSION", Support.getVersionCode());

		// Posting goes through the application's Handler with a 500 ms delay, so subscribers
		// receive the event later and never inside this call.
		WiFiMapApplication.getInstance().getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().post(new RateUsUsedEvent());
			}
		}, 500);
	}

	public static boolean isFirstLaunch() {
		return readBoolean("FIRST_LAUNCH", true);
	}

	public static void setFirstLaunch(boolean value) {
		writeBoolean("FIRST_LAUNCH", value);
	}

	public static boolean isShowTutorial() {
		return readBoolean("SHOW_TUTORIAL", false);
	}

	public static void setShowTutorial(boolean value) {
		writeBoolean("SHOW_TUTORIAL", value);
	}

	public static boolean isRemoveOldWifimapDb() {
		return readBoolean("REMOVE_OLD_WIFIMAP_DB", false);
	}

	public static void setRemoveOldWifimapDb(boolean value) {
		writeBoolean("REMOVE_OLD_WIFIMAP_DB", value);
	}

	public static String getLogString() {
		return readString(logString, "");
	}

	// Appends a line to the stored log.
	public static void setLogString(String value) {
		// Once the stored log exceeds 1073741823 (2^30 - 1) characters, the next call replaces it
		// with just value; otherwise value is added after a newline, so the first entry in an
		// empty log starts with "\n".
		if (getLogString().length() > 1073741823) {
			writeString(logString, value);
		} else {
			writeString(logString, getLogString() + "\n" + value);
		}
	}

	public static void clearLogString() {
		// Writes an empty string rather than removing the key; getLogString returns "" in both
		// cases.
		writeString(logString, "");
	}

	public static LatLng getLastUserLocationScan() {
		return readLatLng("LAST_USER_LOCATION_SCAN");
	}

	public static void setLastUserLocationScan(LatLng value) {
		writeLatLng("LAST_USER_LOCATION_SCAN", value);
	}

	public static LatLng getFreshUserLocation() {
		// Age of the stored location in whole seconds; with no save time recorded the stored 0
		// makes the age the full epoch time, so the result is null.
		long deltaTime = System.currentTimeMillis() - getLastSaveUserLocationTime();
		long deltaTimeSecond = deltaTime / 1000;
		// Compared against a limit in seconds (default 20): a location saved 25,000 ms ago gives
		// 25 > 20 and null, one saved 19,999 ms ago gives 19 and is returned.
		if (deltaTimeSecond > getMaxLastSaveUserLocationTime()) {
			return null;
		}
		// Even within the limit this may still be null if no coordinates were ever written or one
		// is -1.
		return readLatLng("LAST_USER_LOCATION");
	}

	public static LatLng getUserLocation() {
		// Same coordinates as getFreshUserLocation but with no age check.
		return readLatLng("LAST_USER_LOCATION");
	}

	public static void setLastUserLocation(Location value) {
		// value must be non-null; the altitude and accuracy in the Location are not stored here
		// (see setLastUserAltitude and setLastUserAccuracy).
		writeLatLng("LAST_USER_LOCATION", new LatLng(value.getLatitude(), value.getLongitude()));
		setLastSaveUserLocationTime(System.currentTimeMillis());
	}

	public static void setLastUserLocation(LatLng value) {
		// A null value writes no coordinates but the save time is still updated, so
		// getFreshUserLocation may then return the previous coordinates as fresh.
		writeLatLng("LAST_USER_LOCATION", value);
		setLastSaveUserLocationTime(System.currentTimeMillis());
	}

	public static Long getLaterUpdate() {
		return readLong(laterUpdate, 0);
	}

	public static void setLaterUpdate(Long value) {
		writeLong(laterUpdate, value);
	}
	
	public static Boolean isReadAllNotification() {
		return readBoolean(readAllNotification, false);
	}

	public static void setReadAllNotification(Boolean value) {
		writeBoolean(readAllNotification, value);
	}

	public static int getCurrentAppVersion() {
		return readInt(currentAppVersion, 0);
	}

	public static void setCurrentAppVersion(int value) {
		writeInt(currentAppVersion, value);
	}
	
	public static Boolean isShowSortPrompt() {
		return readBoolean(showSortPrompt, true);
	}

	public static void setShowSortPrompt(Boolean value) {
		writeBoolean(showSortPrompt, value);
	}
	
	public static Boolean isTermsOfUseContinue() {
		return readBoolean(termsOfUseContinue, false);
	}

	public static void setTermsOfUseContinue(Boolean value) {
		writeBoolean(termsOfUseContinue, value);
	}

	public static List<HotspotsParams> getSavedWifiScanInformation() {
		// Malformed JSON yields an empty list (see parseJsonList), so callers never get null here.
		return parseJsonList(readString(savedWifiScanInformation, ""), HotspotsParams[].class);
	}

	public static void setSavedWifiScanInformation(List<HotspotsParams> value) {
		// Keeps only the newest 50 entries, the tail of the list: 60 entries are cut to indices 10
		// to 59 before being serialised.
		if(value.size() > 50)
			value = value.subList(value.size() - 50, value.size());
		writeString(savedWifiScanInformation, toJson(value));
	}

	public static List<HotspotWifiParamsConnectionLogs> getSavedWifiFreeAccess() {
		return parseJsonList(readString(savedWifiFreeAccess, ""), HotspotWifiParamsConnectionLogs[].class);
	}

	public static void setSavedWifiFreeAccess(List<HotspotWifiParamsConnectionLogs> value) {
		// Same tail-of-50 limit as the scan information list.
		if(value.size() > 50)
			value = value.subList(value.size() - 50, value.size());
		writeString(savedWifiFreeAccess, toJson(value));
	}

	public static Boolean getWifiFreeInformationService() {
		return readBoolean(wifiFreeInformationService, false);
	}

	public static void setWifiFreeInformationService(Boolean value) {
		writeBoolean(wifiFreeInformationService, value);
	}

	public static Boolean getCurrentServer() {
		return readBoolean(currentServer, true);
	}

	public static void setCurrentServer(Boolean value) {
		writeBoolean(currentServer, value);
	}

	public static Double getSpeedSortCount() {
		// Stored through the long-bit double encoding; the default factor is 1.0.
		return readDouble(speedSortCount, 1.0);
	}

	public static void setSpeedSortCount(Double value) {
		writeDouble(speedSortCount, value);
	}

	public static Long getScanPointDistance() {
		return readLong(scanPointDistance, 50);
	}

	public static void setScanPointDistance(Long value) {
		writeLong(scanPointDistance, value);
	}

	public static Long getWaitInternetConnectionTime() {
		// Default is 10 * 1000 = 10000 when nothing has been stored.
		return readLong(waitInternetConnectionTime, 10 * 1000);
	}

	public static void setWaitInternetConnectionTime(Long value) {
		writeLong(waitInternetConnectionTime, value);
	}

	public static Long getRestartScanServiceTime() {
		// Default is 30 * 60 * 1000 = 1800000, which is 30 minutes if read as milliseconds.
		return readLong(restartScanServiceTime, 30 * 60 * 1000);
	}

	public static void setRestartScanServiceTime(Long value) {
		writeLong(restartScanServiceTime, value);
	}

	public static String getHtmlPageCompareString() {
		// The default is a short HTML page whose title and body are both "Success";
		// setHtmlPageCompareString can replace it.
		return readString(htmlPageCompareString, "<HTML><HEAD><TITLE>Success</TITLE></HEAD><BODY>Success</BODY></HTML>");
	}

	public static void setHtmlPageCompareString(String value) {
		writeString(htmlPageCompareString, value);
	}

	public static Long getLastSaveUserLocationTime() {
		return readLong(lastSaveUserLocationTime, 0L);
	}

	public static void setLastSaveUserLocationTime(Long value) {
		writeLong(lastSaveUserLocationTime, value);
	}

	public static Long getMaxLastSaveUserLocationTime() {
		// The value is read in seconds, because getFreshUserLocation compares it against an age in
		// whole seconds; the default is 20.
		return readLong(maxSaveUserLocationTime, 20);
	}

	public static void setMaxSaveUserLocationTime(Long value) {
		writeLong(maxSaveUserLocationTime, value);
	}

	public static Long getSendScanInfoTime() {
		// Default 1000 * 60 * 60 = 3600000 ms, which matches what setSendScanInfoTime stores for a
		// value of 1.
		return readLong(sendScanInfoTime, 1000 * 60 * 60);
	}

	// The value is given in hours and stored in milliseconds.
	public static void setSendScanInfoTime(Long value) {
		writeLong(sendScanInfoTime, value * 60 * 60 * 1000);
	}

	public static Long getLastSendScanInfoTime() {
		return readLong(lastSendScanInfoTime, 0L);
	}

	public static void setLastSendScanInfoTime(Long value) {
		writeLong(lastSendScanInfoTime, value);
	}

	public static Long getMaxScanInfoListCount() {
		// Default upper bound of 40 entries when nothing has been stored.
		return readLong(maxScanInfoListCount, 40);
	}

	public static void setMaxScanInfoListCount(Long value) {
		writeLong(maxScanInfoListCount, value);
	}

	public static List<Long> getCancelUserHotspot() {
		// Stored as a pipe-joined id list, so the order and duplicates of the written list are
		// kept.
		return readLongList(cancelUserHotspot);
	}

	public static void setCancelUserHotspot(List<Long> value) {
		writeLongList(cancelUserHotspot, value);
	}

	public static Long getSendConnectInfoTime() {
		// Default 3600000 ms, which matches what setSendConnectInfoTime stores for a value of 1.
		return readLong(sendConnectInfoTime, 1000 * 60 * 60);
	}

	// The value is given in hours and stored in milliseconds.
	public static void setSendConnectInfoTime(Long value) {
		writeLong(sendConnectInfoTime, value * 60 * 60 * 1000);
	}

	public static Long getLastSendConnectInfoTime() {
		return readLong(lastSendConnectInfoTime, 0L);
	}

	public static void setLastSendConnectInfoTime(Long value) {
		writeLong(lastSendConnectInfoTime, value);
	}

	public static Long getMaxConnectInfoListCount() {
		return readLong(maxConnectInfoListCount, 40);
	}

	public static void setMaxConnectInfoListCount(Long value) {
		writeLong(maxConnectInfoListCount, value);
	}

	public static Integer getDetailsNativeAdShowCount() {
		return readInt(detailsNativeAdShowCount, 0);
	}

	public static void advanceDetailsNativeAdShowCount(Integer value) {
		// The caller passes the current count and this stores the next one, giving the cycle 0, 1,
		// 2, 3, 4, 0: passing 3 stores 4 and passing 4 stores 0.
		if(value > 3)
			value = 0;
		else
			value += 1;
		writeInt(detailsNativeAdShowCount, value);
	}

	public static Long getLastCurrentVersion() {
		return readLong("LAST_CURRENT_VERSION", 0);
	}

	public static void setLastCurrentVersion(Long value) {
		writeLong("LAST_CURRENT_VERSION", value);
	}

	public static Boolean getLogsEnabled() {
		return readBoolean(logsEnabled, false);
	}

	public static void setLogsEnabled(Boolean value) {
		writeBoolean(logsEnabled, value);
	}

	public static boolean isStateAutoconnectService() {
		return readBoolean(stateAutoconnectService, false);
	}

	public static void setAutoConnectServiceState(boolean value) {
		writeBoolean(stateAutoconnectService, value);
	}

	public static boolean isStateUnlimited() {
		return readBoolean(stateUnlimited, false);
	}

	public static void setUnlimitedState(boolean value) {
		writeBoolean(stateUnlimited, value);
	}

	public static Long getTrafficLimit() {
		return readLong(trafficLimit, 0L);
	}

	public static void setTrafficLimit(Long value) {
		writeLong(trafficLimit, value);
	}

	public static boolean isStateFirstTimeAutoConnect() {
		return readBoolean(stateFirstTimeAutoConnect, true);
	}

	public static void setFirstTimeAutoConnectState(boolean value) {
		writeBoolean(stateFirstTimeAutoConnect, value);
	}

	public static boolean isStateLoginAutoConnect() {
		return readBoolean(stateLoginAutoConnect, false);
	}

	public static void setLoginAutoConnectState(boolean value) {
		writeBoolean(stateLoginAutoConnect, value);
	}

	public static boolean isStateLoginAutoConnectAccess() {
		return readBoolean(stateLoginAutoConnectAccess, false);
	}

	public static void setLoginAutoConnectAccessState(boolean value) {
		writeBoolean(stateLoginAutoConnectAccess, value);
	}

	public static boolean isStateFirstTimeSocial() {
		return readBoolean(stateFirstTimeSocial, true);
	}

	public static void setFirstTimeSocialState(boolean value) {
		writeBoolean(stateFirstTimeSocial, value);
	}

	// The stored ad purchase flag; false until a purchase or the server reports the user ads-free.
	public static boolean isBuyAdState() {
		return readBoolean(stateBuyAd, false);
	}

	public static void setBuyAdState(boolean value) {
		writeBoolean(stateBuyAd, value);
	}

	public static Long getInterstitialDelayTime() {
		// Defaults come from Constants and apply only while the key is unset.
		return readLong("TIME_DELAY_INTERSTITIAL", Constants.shortDelayMillis);
	}

	public static void setTimeDelayInterstitial(Long value) {
		writeLong("TIME_DELAY_INTERSTITIAL", value);
	}

	public static Long getInterstitialCount() {
		// Shares the "COUNT_INTERSTITIAL" key with getInterstitialCountFallback; only the default
		// differs, and any stored value is returned by both.
		return readLong("COUNT_INTERSTITIAL", Constants.defaultStep);
	}

	public static void setInterstitialCount(Long value) {
		writeLong("COUNT_INTERSTITIAL", value);
	}

	public static Long getForcedInterstitialDelayTime() {
		return readLong("FORCED_TIME_DELAY_INTERSTITIAL", Constants.longDelayMillis);
	}

	public static void setForcedInterstitialDelayTime(Long value) {
		writeLong("FORCED_TIME_DELAY_INTERSTITIAL", value);
	}

	public static Long getInterstitialCountFallback() {
		// Reads the same key as getInterstitialCount, so this default secondStep applies only
		// while no count has ever been written through either setter.
		return readLong("COUNT_INTERSTITIAL", Constants.secondStep);
	}

	public static void setInterstitialCountFallback(Long value) {
		// Overwrites the same stored value that setInterstitialCount writes.
		writeLong("COUNT_INTERSTITIAL", value);
	}

	public static Long getLastForcedAdTime() {
		return readLong(lastForcedAdTime, 0);
	}

	public static void setLastForcedAdTime(Long value) {
		writeLong(lastForcedAdTime, value);
	}

	public static Integer getLastForcedAdCount() {
		return readInt(lastForcedAdCount, 0);
	}

	public static void setLastForcedAdCount(Integer value) {
		writeInt(lastForcedAdCount, value);
	}

	public static Boolean getNeedShowBuyDialogAfterLogin() {
		return readBoolean(needShowBuyDialogAfterLogin, false);
	}

	public static void setNeedShowBuyDialogAfterLogin(Boolean value) {
		writeBoolean(needShowBuyDialogAfterLogin, value);
	}

	public static Long getLastScanTime() {
		return readLong(lastScanTime, 0L);
	}

	public static void setLastScanTime(Long value) {
		writeLong(lastScanTime, value);
	}

	public static Long getIntroductionWifi() {
		// Defaults of 100000000 here and 50000000 for users are used until other values are
		// stored.
		return readLong(introductionWifi, 100000000L);
	}

	public static void setIntroductionWifi(Long value) {
		writeLong(introductionWifi, value);
	}

	public static Long getIntroductionUsers() {
		return readLong(introductionUsers, 50000000L);
	}

	public static void setIntroductionUsers(Long value) {
		writeLong(introductionUsers, value);
	}

	public static Long getSortTimeCount() {
		// Default is 90 days expressed in seconds: 90 * 24 * 60 * 60 = 7776000.
		return readLong(sortTimeCount, 90L * 24 * 60 * 60);
	}

	public static void setSortTimeCount(Long value) {
		writeLong(sortTimeCount, value);
	}

	public static Long getLastClearCacheDate() {
		// When the key is unset the current time is returned, so an age computed from it starts at
		// zero.
		return readLong(lastClearCacheDate, System.currentTimeMillis());
	}

	public static void setLastUserAltitude(double value) {
		// Kept as long bits so the double altitude round-trips exactly; the accuracy below is a
		// plain float.
		writeDouble(lastUserAltitude, value);
	}

	public static double getLastUserAltitude() {
		return readDouble(lastUserAltitude, 0);
	}

	public static void setLastUserAccuracy(float value) {
		writeFloat(lastUserAccuracy, value);
	}

	public static float getLastUserAccuracy() {
		return readFloat(lastUserAccuracy, 0);
	}

	public static Boolean isWifiInformationService() {
		return readBoolean(wifiInformationService, false);
	}

	public static void setWifiInformationService(Boolean value) {
		writeBoolean(wifiInformationService, value);
	}

	public static Long getLastShowAdScan() {
		return readLong(lastShowAdScan, 0L);
	}

	public static void setLastShowAdScan(Long value) {
		writeLong(lastShowAdScan, value);
	}

	public static Long getShowAdScanPeriod() {
		// Default 24 * 60 * 60 * 1000L = 86400000, one day in milliseconds.
		return readLong(showAdScanPeriod, 24 * 60 * 60 * 1000L);
	}

	public static void setShowAdScanPeriod(Long value) {
		writeLong(showAdScanPeriod, value);
	}

	public static Boolean isFirstScanIcon() {
		return readBoolean(firstScanIcon, true);
	}

	public static void setFirstScanIcon(Boolean value) {
		writeBoolean(firstScanIcon, value);
	}

	public static Boolean isShowNearWifi() {
		return readBoolean(showNearWifi, false);
	}

	public static void setShowNearWifi(Boolean value) {
		writeBoolean(showNearWifi, value);
	}

	public static Integer getUpdateHotspotCount() {
		return readInt(updateHotspotCount, 0);
	}

	public static void setUpdateHotspotCount(Integer value) {
		writeInt(updateHotspotCount, value);
	}

	public static Boolean isRaltaTiaSdkState() {
		return readBoolean(raltaTiaSdkState, false);
	}

	public static void setRaltaTiaSdkState(Boolean value) {
		writeBoolean(raltaTiaSdkState, value);
	}

	public static void setDevicescapeSdkState(Boolean value) {
		writeBoolean(devicescapeSdkState, value);
	}

	public static Boolean isUpdateNotificationState() {
		return readBoolean(updateNotificationState, false);
	}

	public static void setUpdateNotificationState(Boolean value) {
		writeBoolean(updateNotificationState, value);
	}

	public static Boolean isUpdateNotificationDialogState() {
		return readBoolean(updateNotificationDialogState, false);
	}

	public static void setUpdateNotificationDialogState(Boolean value) {
		writeBoolean(updateNotificationDialogState, value);
	}

	public static Long getNextUpdateTimeMax() {
		// Defaults of 7 and 1 for the max and min apply until values are stored.
		return readLong(nextUpdateTimeMax, 7);
	}

	public static void setNextUpdateTimeMax(Long value) {
		writeLong(nextUpdateTimeMax, value);
	}

	public static Long getNextUpdateTimeMin() {
		return readLong(nextUpdateTimeMin, 1);
	}

	public static void setNextUpdateTimeMin(Long value) {
		writeLong(nextUpdateTimeMin, value);
	}


	public static Long getUpdateCountMin() {
		// Defaults of 50 for the min and 150 for the max apply until values are stored.
		return readLong(updateCountMin, 50);
	}

	public static void setUpdateCountMin(Long value) {
		writeLong(updateCountMin, value);
	}

	public static Long getUpdateCountMax() {
		return readLong(updateCountMax, 150);
	}

	public static void setUpdateCountMax(Long value) {
		writeLong(updateCountMax, value);
	}

	public static Long getNextUpdateTime() {
		return readLong(nextUpdateTime, 0L);
	}

	public static void setNextUpdateTime(Long value) {
		writeLong(nextUpdateTime, value);
	}

	public static Boolean getWhatsAppState() {
		return readBoolean(whatsAppState, false);
	}

	public static void setWhatsAppState(Boolean value) {
		writeBoolean(whatsAppState, value);
	}

	public static Boolean getOfferRemoveState() {
		return readBoolean(offerRemoveState, false);
	}

	public static void setOfferRemoveState(Boolean value) {
		writeBoolean(offerRemoveState, value);
	}

	public static Long getScoreRemoveAdCount() {
		// Default of 2000 when nothing has been stored.
		return readLong(scoreRemoveAdCount, 2000);
	}

	public static void setScoreRemoveAdCount(Long value) {
		writeLong(scoreRemoveAdCount, value);
	}

	public static Boolean getOfferRankListShowState() {
		return readBoolean(offerRankListShowState, false);
	}

	public static void setOfferRankListShowState(Boolean value) {
		writeBoolean(offerRankListShowState, value);
	}

	public static Boolean getOfferRankFirstDialogState() {
		return readBoolean(offerRankFirstDialogState, false);
	}

	public static void setOfferRankFirstDialogState(Boolean value) {
		writeBoolean(offerRankFirstDialogState, value);
	}

	public static Boolean getPopupCityShowState() {
		return readBoolean(popupCityShowState, true);
	}

	public static void setPopupCityShowState(Boolean value) {
		writeBoolean(popupCityShowState, value);
	}

	public static void setNeedAutoRunSpeedTest(Boolean value) {
		writeBoolean(needAutoRunSpeedTest, value);
	}

	/**
	 * Declared after the accessors, but static initialisation assigns every key before any
	 * accessor can run.
	 */
	private static String stateAutoconnectService = "STATE_AUTOCONNECT_SERVISE";

	private static String trafficLimit = "TRAFFIC_LIMIT";
	private static String stateUnlimited = "STATE_UNLIMITED";

	private static String stateFirstTimeAutoConnect = "STATE_FIRST_TIME_AUTO_CONNECT";
	private static String stateLoginAutoConnect = "STATE_LOGIN_AUTO_CONNECT";
	private static String stateLoginAutoConnectAccess = "STATE_LOGIN_AUTO_CONNECT_ACCESS";

	private static String stateFirstTimeSocial = "STATE_FIRST_TIME_SOCIAL";

	private static String needShowBuyDialogAfterLogin = "NEED_SHOW_DIALOGBUY_AFTER_LOGIN";

	private static String introductionWifi = "INTRODUCTION_WIFI";
	private static String introductionUsers = "INTRODUCTION_USERS";

	private static String sortTimeCount = "TIME_SORT_COUNT";

	private static String needAutoRunSpeedTest = "NEED_AUTO_RUN_SPEED_TEST";

	private static String lastUserAltitude = "LAST_USER_ALTITUDE";
	private static String lastUserAccuracy = "LAST_USER_ACCURACY";

	private static String wifiInformationService = "WIFI_INFORMATION_SERVICE";

	private static String lastShowAdScan = "LAST_SHOW_AD_SCAN";
	private static String showAdScanPeriod = "PERIOD_SHOW_AD_SCAN";
	private static String firstScanIcon = "FIRST_SCAN_ICON";
	private static String showNearWifi = "SHOW_NEAR_WIFI";

	private static String updateHotspotCount = "COUNT_UPDATE_HOTSPOT";

	private static String raltaTiaSdkState = "STATE_OPEN_SIGNAL_NDK_SDK";
	private static String devicescapeSdkState = "STATE_DEVICESCAPE_ANDROID_CURATOR_SDK";

	private static String updateNotificationState = "STATE_UPDATE_NOTIFICATION";
	private static String updateNotificationDialogState = "STATE_UPDATE_NOTIFICATION_DIALOG";

	private static String nextUpdateTimeMax = "TIME_NEXT_UPDATE_MAX";
	private static String nextUpdateTimeMin = "TIME_NEXT_UPDATE_MIN";

	private static String updateCountMin = "COUNT_UPDATE_MIN";
	private static String updateCountMax = "COUNT_UPDATE_MAX";

	private static String nextUpdateTime = "TIME_NEXT_UPDATE";

	private static String whatsAppState = "STATE_WHATS_APP";

	private static String offerRemoveState = "STATE_OFFER_REMOVE";
	private static String scoreRemoveAdCount = "COUNT_SCORE_REMOVE_AD";

	private static String offerRankListShowState = "STATE_OFFER_RANK_LIST_SHOW";
	private static String offerRankFirstDialogState = "STATE_OFFER_RANK_FIRST_DIALOG_SHOW";

	private static String popupCityShowState = "STATE_POPUP_CITY_SHOW";

	/**
	 * Both saved lists hold JSON arrays written by the matching setters after trimming to the
	 * newest 50 entries.
	 */
	private static String savedWifiFreeAccess = "SAVE_WIFI_FREE_ACCESS";
	private static String savedWifiScanInformation = "SAVE_WIFI_SCAN_INFORMATION";

	private static String wifiFreeInformationService = "WIFI_FREE_INFORMATION_SERVICE";

	private static String logString = "LOG_STRING";

	private static String currentServer = "CURRENT_SERVER";

	private static String maxConnectInfoListCount = "MAX_COUNT_LIST_SEND_CONNECT_INFORMATION";
	private static String sendConnectInfoTime = "TIME_SEND_CONNECT_INFORMATION";
	private static String lastSendConnectInfoTime = "LAST_TIME_SEND_CONNECT_INFORMATION";

	private static String maxScanInfoListCount = "MAX_COUNT_LIST_SEND_SCAN_INFORMATION";
	private static String sendScanInfoTime = "TIME_SEND_SCAN_INFORMATION";
	private static String lastSendScanInfoTime = "LAST_TIME_SEND_SCAN_INFORMATION";

	/**
	 * Holds a limit in seconds, unlike the millisecond timestamps stored under
	 * lastSaveUserLocationTime.
	 */
	private static String maxSaveUserLocationTime = "MAX_LAST_TIME_SAVE_USER_LOCATION";

	private static String speedSortCount = "SPEED_SORT_COUNT";

	private static String scanPointDistance = "DISTANCE_BETWEEN_POINT_SCAN";

	private static String waitInternetConnectionTime = "TIME_WAIT_CONNECTION_INTERNET";

	private static String htmlPageCompareString = "HTML_PAGE_COMPARE_STRING";

	private static String readAllNotification = "READ_ALL_NOTIFICATION";

	private static String currentAppVersion = "CURRENT_APP_VERSION";

	private static String showSortPrompt = "SHOW_SORT_PROMPT";

	private static String termsOfUseContinue = "TERMS_OF_USE_CONTINUE";

	private static String laterUpdate = "LATER_UPDATE";

	public static List<ScoreboardData> getScoreboardData() {
		// Empty or malformed JSON yields an empty list.
		return parseJsonList(readString("SCOREBOARD_DATA", ""), ScoreboardData[].class);
	}

	public static void setScoreboardData(List<ScoreboardData> value) {
		// Stored as given, with no size limit, unlike the saved scan and access lists.
		writeString("SCOREBOARD_DATA", toJson(value));
	}

	public static int getUserTipsCount() {
		return readInt("USER_TIPS_COUNT", 0);
	}

	public static void setUserTipsCount(int value) {
		writeInt("USER_TIPS_COUNT", value);
	}

	public static String getUserCountry() {
		return readString("USER_COUNTRY", "");
	}

	public static void setUserCountry(String value) {
		writeString("USER_COUNTRY", value);
	}

	public static int getUserRank() {
		return readInt("USER_RANK", 0);
	}

	public static void setUserRank(int value) {
		writeInt("USER_RANK", value);
	}

	public static int getUserScore() {
		return readInt("USER_SCORE", 0);
	}

	public static void setUserScore(int value) {
		writeInt("USER_SCORE", value);
	}

	public static int getUserColor() {
		return readInt("USER_COLLOR", 0);
	}

	public static void setUserColor(int value) {
		writeInt("USER_COLLOR", value);
	}

	public static String getFacebookUserId() {
		return readString("FACEBOOK_USER_ID", "");
	}

	public static void setFacebookUserId(String value) {
		writeString("FACEBOOK_USER_ID", value);
	}

	public static long getInstallationId() {
		return readLong(INSTALLATION_ID_KEY, 0);
	}

	public static void setInstallationId(long value) {
		writeLong(INSTALLATION_ID_KEY, value);
	}

	public static void setAuthUser(AuthUser value) {
		// All five user fields go into one editor and one commit, so they are stored together; the
		// id is kept as a decimal string.
		getPreferences()
				.edit()
				.putString(USER_ID_KEY, String.valueOf(value.getId()))
				.putString(USER_NAME_KEY, value.getName())
				.putString(USER_EMAIL_KEY, value.getEmail())
				.putString(USER_SESSION_TOKEN_KEY, value.getToken())
				.putString(USER_SOCIAL_NETWORK_KEY, value.getSocialNetwork())
				.commit();
	}

	public static AuthUser getAuthUser() {
		// The user id decides whether a user is stored: a missing, empty or non-numeric id gives
		// 0, and 0 means no user, so null is returned.
		long id = parseLongOrZero(getPreferences().getString(USER_ID_KEY, null));

		if (id == 0) {
			return null;
		}

		// Name, email and token read back as null when absent, while the social network falls back
		// to "".
		return new AuthUser(
				id,
				getPreferences().getString(USER_NAME_KEY, null),
				getPreferences().getString(USER_EMAIL_KEY, null),
				getPreferences().getString(USER_SESSION_TOKEN_KEY, null),
				getPreferences().getString(USER_SOCIAL_NETWORK_KEY, ""));
	}

	private static long parseLongOrZero(String value) {
		long result = 0;

		try {
			// Long.valueOf throws NumberFormatException for null as well as for bad text, so both
			// end in the 0 result.
			result = Long.valueOf(value);
		} catch (NumberFormatException e) {
		}

		return result;
	}

	public static void clearUserData(boolean all) {
		// All removals go into one editor and are committed together, so the keys are gone in one
		// step.
		SharedPreferences.Editor e = getPreferences().edit();

		// The *_KEY constants must equal the literal names used by the accessors (for example
		// "SUPPORT_EMAIL" and "GCM_REG_ID"), or those values survive the clear;
		// CITY_DELETE_QUEUE_IDS is not in this list.
		e.remove(USER_ID_KEY)
				.remove(USER_NAME_KEY)
				.remove(USER_EMAIL_KEY)
				.remove(USER_SESSION_TOKEN_KEY)
				.remove(USER_SOCIAL_NETWORK_KEY)
				.remove(DEFAULT_SHARING_TARGET_SET_KEY)
				.remove(SUPPORT_EMAIL_KEY)
				.remove(GCM_REG_ID_KEY)
				.remove(GCM_APP_VERSION_KEY)
				.remove(USER_HOTSPOTS_KEY)
				.remove(PUSH_ENABLED_VALUE_KEY)
				.remove(CITY_DOWNLOAD_QUEUE_IDS_KEY)
				.remove(PURCHASED_CITY_IDS_KEY)
				.remove(DOWNLOADED_CITIES_KEY)
				.remove(COUNTRIES_LANGUAGE_KEY)
				.remove(COUNTRIES_REFRESH_TIME_KEY)
				.remove(LAST_AIRPORT_NOTIFICATION_TIME_KEY)
				.remove(stateBuyAd)
				.remove(savedWifiScanInformation)
				.remove(laterUpdate)
				.remove(currentAppVersion)
				.remove(showSortPrompt)
				.remove(LAST_AIRPORT_NOTIFICATIONS_KEY);

		// With all set, device-level state is removed as well, including the two "_LAT"/"_LNG"
		// keys used by writeLatLng for the last location and the installation id; some keys
		// already removed above are listed again, which changes nothing.
		if (all) {
			e.remove(RATE_US_USED_VERSION_KEY)
					.remove(FIRST_LAUNCH_KEY)
					.remove(LAST_USER_LOCATION_KEY + "_LAT")
					.remove(LAST_USER_LOCATION_KEY + "_LNG")
					.remove(LOGIN_OPENED_FROM_KEY)
					.remove(PURCHASE_CITY_AFTER_LOGIN_ID_KEY)
					.remove(stateBuyAd)
					.remove(whatsAppState)
					.remove(showNearWifi)
					.remove(stateFirstTimeSocial)
					.remove(popupCityShowState)
					.remove(savedWifiFreeAccess)
					.remove(logString)
					.remove(savedWifiScanInformation)
					.remove(HISTORY_ITEMS_KEY)
					.remove(laterUpdate)
					.remove(showSortPrompt)
					.remove(currentAppVersion)
					.remove(INSTALLATION_ID_KEY);
		}

		e.commit();
	}

	public static List<UserHotspot> getUserHotspots() {
		// Malformed or empty JSON yields an empty list rather than null.
		return parseJsonList(readString(USER_HOTSPOTS_KEY, ""), UserHotspot[].class);
	}

	public static void setUserHotspots(List<UserHotspot> value) {
		setUserHotspotsJson(toJson(value));
	}

	public static void addUserHotspot(WiFiVenue hotspot) {
		// Copies into a new list before appending; the same venue can be added more than once, as
		// nothing checks for an existing id.
		List<UserHotspot> hotspots = new ArrayList<UserHotspot>(getUserHotspots());
		hotspots.add(new UserHotspot(hotspot.getId(), hotspot.getName(), hotspot.getSsid()));
		setUserHotspots(hotspots);
	}

	public static void removeUserHotspot(final long id) {
		setUserHotspots(Lambda.filter(getUserHotspots(), (new Lambda.Predicate<UserHotspot>() {
			@Override
			public boolean test(UserHotspot hotspot) {
				// Keeps every hotspot whose id differs, so all entries with that id are removed at
				// once.
				return hotspot.id != id;
			}
		})));
	}

	public static List<UserVote> getUserVotes() {
		return parseJsonList(readString(USER_VOTE_KEY, ""), UserVote[].class);
	}

	public static void setUserVotes(List<UserVote> value) {
		setUserVoteJson(toJson(value));
	}

	public static void recordUserVote(UserVote vote) {
		// Removing first and appending second keeps at most one vote per tip id, with the newest
		// vote at the end of the list.
		removeUserVote(vote.getTipId());
		appendUserVote(vote);
	}

	public static void appendUserVote(UserVote vote) {
		// A plain append with no duplicate check; recordUserVote is the path that replaces an
		// earlier vote for the same tip.
		List<UserVote> votes = new ArrayList<UserVote>(getUserVotes());
		votes.add(vote);
		setUserVotes(votes);
	}

	public static void removeUserVote(final Long tipId) {
		if (tipId == null || (getUserVotes() == null)) {
			return;
		}

		setUserVotes(Lambda.filter(getUserVotes(), new Lambda.Predicate<UserVote>() {
			@Override
			public boolean test(UserVote vote) {
				// Besides votes for tipId, the filter also drops null votes and votes whose tip id
				// is null.
				return (vote != null) && (vote.getTipId() != null) && (!vote.getTipId().equals(tipId));
			}
		}));
	}

	public static List<String> getGeofences() {
		String value = readString(GEOFENCES_KEY, "");
		List<String> geofences;

		// A missing or empty value gives an empty list rather than [""].
		if (Str.isEmpty(value)) {
			geofences = new ArrayList<String>();
		} else {
			// Same quoted "|" separator as readLongList, so a geofence id that contains "|" comes
			// back split into several entries.
			String[] items = value.split(Pattern.quote("|"));
			geofences = new ArrayList<String>(Arrays.asList(items));
		}

		return geofences;
	}

	public static void setGeofences(Collection<String> value) {
		writeString(GEOFENCES_KEY, Str.join("|", value));
	}

	public static Tab getLoginOpenedFrom() {
		// -1 is stored for "no tab" and is passed to Tab.fromIndex as is.
		return Tab.fromIndex(readInt(LOGIN_OPENED_FROM_KEY, -1));
	}

	public static void setLoginOpenedFrom(Tab value) {
		// null is saved as -1, the same value getLoginOpenedFrom uses as its default.
		writeInt(LOGIN_OPENED_FROM_KEY, value != null ? value.getIndex() : -1);
	}

	public static long getLastAirportNotificationTime() {
		return readLong(LAST_AIRPORT_NOTIFICATION_TIME_KEY, 0);
	}

	public static void setLastAirportNotificationTime(long value) {
		writeLong(LAST_AIRPORT_NOTIFICATION_TIME_KEY, value);
	}

	public static Map<Long, Long> getAirportNotifications() {
		List<Long> values = readLongList(LAST_AIRPORT_NOTIFICATIONS_KEY);
		Map<Long, Long> map = new HashMap<Long, Long>();

		// The stored list alternates key, value, key, value: "5|1000|7|2000" gives {5=1000,
		// 7=2000}, and a final unpaired element is skipped.
		for (int i = 0; i < values.size(); i += 2) {
			if (i + 1 >= values.size()) {
				break;
			}

			map.put(values.get(i), values.get(i + 1));
		}

		return map;
	}

	public static void setAirportNotifications(Map<Long, Long> value) {
		List<Long> values = new ArrayList<Long>();

		// Flattens each entry into a key followed by its value, in the map's iteration order,
		// which is the layout getAirportNotifications reads back.
		for (Map.Entry<Long, Long> pair : value.entrySet()) {
			values.add(pair.getKey());
			values.add(pair.getValue());
		}

		writeLongList(LAST_AIRPORT_NOTIFICATIONS_KEY, values);
	}

	// Only the venue ids are stored; each id is mapped to itself when read back.
	public static Map<Long, Long> getLastShowAdsVenueIds() {
		List<Long> values = readLongList("LAST_SHOW_ADS_ID_VENUE");
		Map<Long, Long> map = new HashMap<Long, Long>();

		for (int i = 0; i < values.size(); i++) {
			map.put(values.get(i), values.get(i));
		}

		return map;
	}

	public static void setLastShowAdsVenueIds(Map<Long, Long> value) {
		List<Long> values = new ArrayList<Long>();

		for (Map.Entry<Long, Long> pair : value.entrySet()) {
			// Only the keys are written, so any value that differs from its key is lost on the
			// next read.
			values.add(pair.getKey());
		}

		writeLongList("LAST_SHOW_ADS_ID_VENUE", values);
	}

	public static String getCountriesLanguage() {
		return readString(COUNTRIES_LANGUAGE_KEY, "");
	}

	public static void setCountriesLanguage(String value) {
		writeString(COUNTRIES_LANGUAGE_KEY, value);
	}

	public static long getCountriesRefreshTime() {
		return readLong(COUNTRIES_REFRESH_TIME_KEY, 0);
	}

	public static void setCountriesRefreshTime(long value) {
		writeLong(COUNTRIES_REFRESH_TIME_KEY, value);
	}

	public static List<GooglePlace> getHistoryItems() {
		return parseJsonList(readString(HISTORY_ITEMS_KEY, ""), GooglePlace[].class);
	}

	public static void setHistoryItems(List<GooglePlace> value) {
		setHistoryItemsJson(toJson(value));
	}

	public static void addHistoryItem(GooglePlace item) {
		List<GooglePlace> items = new ArrayList<GooglePlace>(getHistoryItems());

		boolean needAppend = true;
		for (GooglePlace place : items) {
			// Items are matched by place_id, so the new item must have a non-null place_id.
			if (item.place_id.equals(place.place_id)){
				needAppend = false;
			}
		}
		if (needAppend){
			// A new place goes to the front; a place already present keeps its position and is not
			// moved up.
			items.add(0, item);
		}
		// Only the first three are kept: with [A, B, C] stored, adding D gives [D, A, B, C] and
		// then [D, A, B].
		if (items.size() > 3) {
			setHistoryItems(items.subList(0, 3));
		} else {
			setHistoryItems(items);
		}
	}

	public static void setNeedUpdate(boolean value) {
		writeBoolean(NEED_UPDATE_KEY, value);
	}

	public static boolean isNeedUpdate() {
		// Defaults to true, so an update is reported as needed until setNeedUpdate(false) is
		// stored.
		return readBoolean(NEED_UPDATE_KEY, true);
	}

	public static Long getLastUpdate() {
		return readLong(LAST_UPDATE_KEY, 0);
	}

	public static void setLastUpdate(Long value) {
		writeLong(LAST_UPDATE_KEY, value);
	}


	public static Long getLastInterstitialShow() {
		return readLong(LAST_INTERSTITIAL_SHOW_KEY, 0);
	}

	public static void setLastInterstitialShow(Long value) {
		writeLong(LAST_INTERSTITIAL_SHOW_KEY, value);
	}


	public static int getLastInterstitialCount() {
		return readInt(LAST_INTERSTITIAL_COUNT_KEY, 0);
	}

	public static void setLastInterstitialCount(int value) {
		writeInt(LAST_INTERSTITIAL_COUNT_KEY, value);
	}

	public static boolean isShowInterstitial() {
		return readBoolean(SHOW_INTERSTITIAL_KEY, false);
	}

	public static void setShowInterstitial(boolean value) {
		writeBoolean(SHOW_INTERSTITIAL_KEY, value);
	}

	public static boolean isWifiNotificationSocial() {
		// Both notification flags default to true; only the social flag has a setter here.
		return readBoolean(WIFI_NOTIFICATION_SOCIAL, true);
	}

	public static void setWifiNotificationSocial(boolean value) {
		writeBoolean(WIFI_NOTIFICATION_SOCIAL, value);
	}

	public static boolean isWifiNotificationConnect() {
		return readBoolean(WIFI_NOTIFICATION_CONNECT, true);
	}

	/**
	 * Takes already-serialised JSON, so the caller must supply a JSON array that getUserHotspots
	 * can read back.
	 */
	public static void setUserHotspotsJson(String value) {
		writeString(USER_HOTSPOTS_KEY, value);
	}

	public static void setHistoryItemsJson(String value) {
		writeString(HISTORY_ITEMS_KEY, value);
	}

	public static void setUserVoteJson(String value) {
		writeString(USER_VOTE_KEY, value);
	}

	private static <T> List<T> parseJsonList(String src, Class<T[]> clazz) {
		// Empty or missing text gives an empty list without calling Gson.
		if (Str.isEmpty(src)) {
			return new ArrayList<T>();
		}

		try {
			// Gson reads a JSON array into T[], which is copied into an ArrayList so that callers
			// can add to or remove from the result.
			return new ArrayList<T>(Arrays.asList(gson.fromJson(src, clazz)));
		} catch (JsonSyntaxException e) {
			// Malformed JSON is reported through ErrorReporter and treated as an empty list, so
			// the next write replaces the bad value.
			ErrorReporter.logException(e);
			return new ArrayList<T>();
		}
	}

	private static <T> String toJson(List<T> value) {
		// Serialises the list as a JSON array using the shared Gson, which parseJsonList reads
		// back.
		return gson.toJson(value);
	}

	/**
	 * These final keys repeat the literal names used by the accessors above; clearUserData relies
	 * on each pair having exactly the same text.
	 */
	private static final String DEFAULT_SHARING_TARGET_SET_KEY = "DEFAULT_SHARING_TARGET_SET";
	private static final String RATE_US_USED_VERSION_KEY = "RATE_US_USED_VERSION";
	private static final String FIRST_LAUNCH_KEY = "FIRST_LAUNCH";
	private static final String LAST_USER_LOCATION_KEY = "LAST_USER_LOCATION";
	private static final String LOGIN_OPENED_FROM_KEY = "LOGIN_OPENED_FROM";
	private static final String USER_HOTSPOTS_KEY = "USER_HOTSPOTS";
	private static final String GEOFENCES_KEY = "GEOFENCES";
	private static final String USER_ID_KEY = "USER_ID";
	private static final String USER_NAME_KEY = "USER_NAME";
	private static final String USER_EMAIL_KEY = "USER_EMAIL";
	private static final String USER_SESSION_TOKEN_KEY = "USER_SESSION_TOKEN";
	private static final String USER_SOCIAL_NETWORK_KEY = "USER_SOCIAL_NETWORK";
	private static final String GCM_APP_VERSION_KEY = "GCM_APP_VERSION";
	private static final String GCM_REG_ID_KEY = "GCM_REG_ID";
	private static final String INSTALLATION_ID_KEY = "INSTALLATION_ID";
	private static final String SUPPORT_EMAIL_KEY = "SUPPORT_EMAIL";
	private static final String HISTORY_ITEMS_KEY = "HISTORY_ITEMS";
	private static final String USER_VOTE_KEY = "USER_VOTE";
	private static final String NEED_UPDATE_KEY = "NEED_UPDATE";
	private static final String LAST_UPDATE_KEY = "LAST_UPDATE";
	private static final String LAST_INTERSTITIAL_SHOW_KEY = "LAST_INTERSTITIAL_SHOW";
	private static final String LAST_INTERSTITIAL_COUNT_KEY = "LAST_INTERSTITIAL_COUNT";
	private static final String SHOW_INTERSTITIAL_KEY = "SHOW_INTERSTITIAL";
	private static final String WIFI_NOTIFICATION_SOCIAL = "WIFI_NOTIFICATION_SOCIAL";
	private static final String WIFI_NOTIFICATION_CONNECT = "WIFI_NOTIFICATION_CONNECT";
	private static final String PUSH_ENABLED_VALUE_KEY = "PUSH_ENABLED_VALUE";
	private static final String COUNTRIES_LANGUAGE_KEY = "COUNTRIES_LANGUAGE";
	private static final String COUNTRIES_REFRESH_TIME_KEY = "COUNTRIES_REFRESH_TIME";
	private static final String LAST_AIRPORT_NOTIFICATION_TIME_KEY = "LAST_AIRPORT_NOTIFICATION_TIME";
	private static final String PURCHASE_CITY_AFTER_LOGIN_ID_KEY = "PURCHASE_CITY_AFTER_LOGIN_ID";
	private static final String PURCHASED_CITY_IDS_KEY = "PURCHASED_CITY_IDS";
	private static final String CITY_DOWNLOAD_QUEUE_IDS_KEY = "CITY_DOWNLOAD_QUEUE_IDS";
	private static final String DOWNLOADED_CITIES_KEY = "DOWNLOADED_CITIES";
	private static final String LAST_AIRPORT_NOTIFICATIONS_KEY = "LAST_AIRPORT_NOTIFICATIONS";
}
