/*
 * Holds the SDK's measurement settings, which come from a JSON config that is fetched from a
 * remote endpoint, saved to app storage and read back, with a bundled raw resource and an in-code
 * JSON object as fallbacks. refreshConfigAsync fetches at most once an hour on a background
 * thread. loadConfig then reads the saved file or the bundled default, and parseConfig splits its
 * "content" object into the static sections remoteConfigContent, speedTestConfig, testConfig and
 * backgroundConfig. The setting getters first call ensureConfigLoaded, which loads lazily, then
 * read one key from one section and fall back to a hard-coded default on failure.
 */
package com.raltatia.datacollection;

import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.base.LocationMeasurementResult;
import com.raltatia.datacollection.measurements.invariable.Installation;
import com.raltatia.datacollection.utils.NetworkTypeUtils;
import com.raltatia.datacollection.utils.XLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config {
	private static final String logTag = Config.class.getSimpleName();

	/**
	 * Raw resource read when the saved file is missing, is shorter than 10 bytes, or has no usable
	 * content object.
	 */
	private static int defaultConfigResId = R.raw.default_config;

	/**
	 * Sections of the parsed config that all getters share: remoteConfigContent is the top-level
	 * "content" object, speedTestConfig is content.config.speedtest, testConfig is its
	 * test_config, and backgroundConfig is content.config.background. They stay null until the
	 * first load.
	 */
	private static JSONObject speedTestConfig, backgroundConfig, testConfig, remoteConfigContent;

	/**
	 * Becomes testConfig when the speedtest section lacks test_config; its values match the
	 * defaults used in getLatencyThreshold and getUploadEndpoint.
	 */
	private static JSONObject defaultConfig;

	/**
	 * Wall-clock time of the last refresh started by refreshConfigAsync; the initial 0 lets the
	 * first call through.
	 */
	private static long lastRefreshTime = 0L;

	static {
		// Loads the library that implements the invokeNative methods behind getClientId and
		// getClientSecret.
		System.loadLibrary("native-lib");

		try {
			// Built in code so a fallback test config exists even when neither the saved file nor
			// the resource has one; a parse error is logged and leaves defaultConfig null.
			defaultConfig = new JSONObject("{\n" +
					"    \"download_servers\": [\n" +
					"      {\n" +
					"        \"endpoint\": \"http://storage.example/speedtest/data.zip\",\n" +
					"        \"name\": \"google storage\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"endpoint\": \"http://cdn-a.example/data.zip\",\n" +
					"        \"name\": \"cloudfront\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"endpoint\": \"http://cdn-b.example/data.zip\",\n" +
					"        \"name\": \"akamai\"\n" +
					"      }\n" +
					"    ],\n" +
					"    \"upload_servers\": [\n" +
					"      {\n" +
					"        \"endpoint\": \"http://upload.example\",\n" +
					"        \"name\": \"cloudfront\"\n" +
					"      }\n" +
					"    ],\n" +
					"    \"server_selection_latency_threshold\": 90,\n" +
					"    \"server_selection_latency_threshold_2gp\": 415,\n" +
					"    \"server_selection_latency_threshold_3g\": 95,\n" +
					"    \"server_selection_latency_threshold_3gp\": 80,\n" +
					"    \"latency_servers\": [\n" +
					"      {\n" +
					"        \"id\": 0,\n" +
					"        \"endpoint\": \"http://google.com\",\n" +
					"        \"name\": \"google.com\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"id\": 1,\n" +
					"        \"endpoint\": \"https://www.facebook.com\",\n" +
					"        \"name\": \"facebook.com\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"id\": 2,\n" +
					"        \"endpoint\": \"http://storage.example/speedtest/data.zip\",\n" +
					"        \"name\": \"google storage\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"id\": 3,\n" +
					"        \"endpoint\": \"http://cdn-a.example/data.zip\",\n" +
					"        \"name\": \"cloudfront\"\n" +
					"      },\n" +
					"      {\n" +
					"        \"id\": 4,\n" +
					"        \"endpoint\": \"http://cdn-b.example/data.zip\",\n" +
					"        \"name\": \"akamai\"\n" +
					"      }\n" +
					"    ],\n" +
					"    \"server_selection_latency_threshold_4g\": 50,\n" +
					"    \"server_selection_latency_threshold_2g\": 415,\n" +
					"    \"server_selection_method\": \"max_latency_threshold\"\n" +
					"  }}");
		} catch (JSONException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		}
	}

	/**
	 * Background flags come from content.config.background and default to true when the key is
	 * absent or not a boolean.
	 */
	public static boolean isCoreEnabled() {
		return Background.readBackgroundBoolean("core_enabled", true);
	}

	public static boolean isSpeedCellEnabled() {
		return Background.readBackgroundBoolean("speed_cell_enabled", true);
	}

	public static boolean isSpeedWifiEnabled() {
		return Background.readBackgroundBoolean("speed_wifi_enabled", true);
	}

	/**
	 * Like the other Speed getters, reads a key of content.config.speedtest and returns the given
	 * default when it is missing or not an int.
	 */
	public static int getNumPings() {
		return Speed.readSpeedInt("num_pings", 5);
	}

	public static int getPingWaitTime() {
		return Speed.readSpeedInt("ping_wait_time", 50);
	}

	public static int getPingMaxDuration() {
		return Speed.readSpeedInt("ping_max_duration", 10000);
	}

	/**
	 * Caps latency_servers so that, under MAX_LATENCY_THRESHOLD, latency servers and download
	 * endpoints together make 5 targets. With 3 download servers, 5 - 3 = 2 latency servers are
	 * taken and the 3 downloads are appended, giving 5. With any other method the download count
	 * is 0, so up to 5 latency servers plus every download endpoint are returned.
	 */
	public static List<EndpointConfig> getLatencyEndpoints() {
		ensureConfigLoaded();
		int MAX_LATENCY_TARGETS = 5;

		int numToUseVsDownloadLatencyTargets = 0;

		if (getServerSelectionMethod() == ServerSelectionMethod.MAX_LATENCY_THRESHOLD) {
			List<EndpointConfig> downloadEndpoints = getDownloadEndpoints();
			numToUseVsDownloadLatencyTargets = downloadEndpoints.size();
		}

		List<EndpointConfig> endpointConfigs = new ArrayList<>();
		try {
			JSONArray latencyServersJSON = testConfig.getJSONArray("latency_servers");
			// With more than 5 download endpoints this goes negative, Math.min keeps it negative
			// and the loop adds nothing.
			final int tempNumToUse = MAX_LATENCY_TARGETS - numToUseVsDownloadLatencyTargets;
			int numToUse = Math.min(latencyServersJSON.length(), tempNumToUse);
			for (int i = 0; i < numToUse; ++i) {
				JSONObject serverJson = latencyServersJSON.getJSONObject(i);
				endpointConfigs.add(new EndpointConfig(serverJson));
			}

			// Download endpoints are appended after the latency servers. An error while reading
			// latency_servers skips this step, and the list gathered so far is returned.
			List<EndpointConfig> downloadEndpoints = getDownloadEndpoints();
			for (EndpointConfig endpoint : downloadEndpoints) {
				endpointConfigs.add(endpoint);
			}

		} catch (JSONException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		}
		return endpointConfigs;
	}

	/**
	 * Reads the entries of test_config.download_servers in order; an entry that is not an object
	 * stops the loop, and the endpoints already read are returned.
	 */
	public static List<EndpointConfig> getDownloadEndpoints() {
		ensureConfigLoaded();
		List<EndpointConfig> endpointConfigs = new ArrayList<>();
		try {
			JSONArray servers = testConfig.getJSONArray("download_servers");
			for (int i = 0; i < servers.length(); i++) {
				JSONObject serverJson = servers.getJSONObject(i);
				endpointConfigs.add(new EndpointConfig(serverJson));
			}
		} catch (JSONException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		}
		return endpointConfigs;
	}

	public enum ServerSelectionMethod {
		MAX_LATENCY_THRESHOLD, UNKNOWN
	}

	private static ServerSelectionMethod serverSelectionMethod = null;

	public static ServerSelectionMethod getServerSelectionMethod() {
		ensureConfigLoaded();

		if (serverSelectionMethod != null) {
			return serverSelectionMethod;
		}

		// Stays UNKNOWN when the key is missing or names no constant. The string is upper-cased
		// first, so "max_latency_threshold" maps to MAX_LATENCY_THRESHOLD, while any other name
		// makes valueOf throw IllegalArgumentException.
		ServerSelectionMethod result = ServerSelectionMethod.UNKNOWN;

		try {
			final String serverSelectionMethodString = testConfig.getString("server_selection_method");

			result = ServerSelectionMethod.valueOf(serverSelectionMethodString.toUpperCase());

		} catch (JSONException e) {
			XLog.logException(logTag, e);

		} catch (IllegalArgumentException e) {
			XLog.logException(logTag, e, "Unknown server selection method");

		} catch (Exception e) {
			XLog.logException(logTag, e);
		}

		return result;

	}

	/**
	 * Returns a value from native code that is sent as the X-CLIENT-ID header. Both tests compare
	 * fixed literals: the outer one is false and the inner one true, so invokeNative5 supplies the
	 * result.
	 */
	public static String getClientId() {
		if ("externalSdk".equals("sdk")) {
			if ("release".equals("release")) {
				return invokeNative9();
			}

			return invokeNative10();
		}

		if ("release".equals("release")) {
			return invokeNative5();
		}

		return invokeNative6();
	}

	/**
	 * Same selection as getClientId over other native methods; as written, invokeNative7 supplies
	 * the value sent as X-CLIENT-SECRET.
	 */
	public static String getClientSecret() {
		if ("externalSdk".equals("sdk")) {
			if ("release".equals("release")) {
				return invokeNative11();
			}

			return invokeNative12();
		}

		if ("release".equals("release")) {
			return invokeNative7();
		}

		return invokeNative8();

	}

	/**
	 * Loads when speedTestConfig or testConfig is null or has fewer than 3 keys, so while the
	 * saved config lacks them, every getter call reloads from storage. Failures are only logged,
	 * the sections keep their old values, and the getters use their defaults.
	 */
	private static void ensureConfigLoaded() {
		if (speedTestConfig == null || speedTestConfig.length() < 3 || testConfig == null || testConfig.length() < 3) {
			try {
				loadConfig();
			} catch (IOException e) {
				XLog.logException(logTag, e);
			} catch (JSONException e) {
				XLog.logException(logTag, e);
			} catch (Exception e) {
				XLog.logException(logTag, e);
			}
		} else {
			XLog.log(logTag, "Already has remote config successfully");
		}
	}

	/**
	 * Prefers the registered network's operator code and falls back to the SIM's when that is null
	 * or empty. Returns "" rather than null, also when there is no TelephonyManager. Reads
	 * appContext, so RaltaTiaNdcSdk.initialize must have run first.
	 */
	private static String getNetworkOperator() {
		String networkOperator = "";
		TelephonyManager tm = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			networkOperator = tm.getNetworkOperator();
			if (networkOperator == null || networkOperator.equals("")) {
				networkOperator = tm.getSimOperator();
			}

			if (networkOperator == null) {
				networkOperator = "";
			}
		}
		return networkOperator;
	}

	/**
	 * Returns the SIM operator code, or "" when it is null or no TelephonyManager is available.
	 */
	private static String getSimOperator() {
		String simOperator = "";
		TelephonyManager tm = (TelephonyManager) RaltaTiaNdcSdk.appContext.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			simOperator = tm.getSimOperator();
			if (simOperator == null || simOperator.equals("")) {
				simOperator = tm.getSimOperator();
			}

			if (simOperator == null) {
				simOperator = "";
			}
		}
		return simOperator;
	}

	/**
	 * Starts at most one refresh per hour. lastRefreshTime is set before the thread starts, so a
	 * call at t + 30 min is skipped even if the fetch at t failed, while a call at t + 60 min
	 * runs.
	 */
	public static void refreshConfigAsync() {
		long timeNow = System.currentTimeMillis();
		long oneHourMs = 1000 * 60 * 60;
		if (lastRefreshTime + oneHourMs <= timeNow) {
			lastRefreshTime = timeNow;
			new Thread(
					new Runnable() {
						@Override
						public void run() {
							// The fetch finishes first so that loadConfig parses the newly saved
							// file; if the fetch fails, the file saved earlier or the bundled
							// default is parsed instead.
							fetchRemoteConfig();
							try {
								loadConfig();
							} catch (IOException e) {
								XLog.logException(logTag, e);
							} catch (JSONException e) {
								XLog.logException(logTag, e);
							} catch (Exception e) {
								XLog.logException(logTag, e);
							}
						}
					}).start();
        }
	}

	/**
	 * MODE_PRIVATE truncates the existing file as soon as it is opened, so the file is opened only
	 * after a usable response has been read. If the request fails, the saved file is kept.
	 */
	private static void fetchRemoteConfig() {
		try {
			//Build Request
			HttpUrl url = buildConfigUrl();
			// Sends the native client id and secret as headers and asks for version 1.0 of the
			// JSON format.
			Request r = new Request.Builder()
					.url(url)
					.header("X-CLIENT-ID", getClientId())
					.header("X-CLIENT-SECRET", getClientSecret())
					.header("Accept", "application/json; version=1.0")
					.get().build();

			//Execute Request
			OkHttpClient httpClient = RaltaTiaNdcSdk.getHttpClient();
			// Blocks until the response arrives; this method is called only from the refresh
			// thread.
			Response response = httpClient.newCall(r).execute();
			// A body without a usable "content" object is not saved, whatever the HTTP status, so
			// the previously saved config is kept.
			byte[] responseContent = response.body().bytes();
			if (isConfigEmpty(new String(responseContent, "UTF-8"))) {
				XLog.log(logTag, "Remote config was invalid, keep saved config");
				return;
			}

			//Open File
			FileOutputStream fos = RaltaTiaNdcSdk.appContext.openFileOutput("default_config.json", Context.MODE_PRIVATE);

			//Save Response
			try {
				// Saves the whole body, including the outer object around "content", to
				// default_config.json, the file loadConfig reads.
				fos.write(responseContent);
			} finally {
				// Closed in finally so the file handle is released even when the write throws.
				fos.close();
			}
			XLog.log(logTag, "Saved remote config successfully");
		} catch (FileNotFoundException e) {
			XLog.logException(logTag, e);
		} catch (IOException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		}
	}

	/**
	 * Picks the config text in steps. The saved download is used by default. The bundled resource
	 * replaces it when the file is missing, unreadable or under 10 bytes, and again when the
	 * download has no usable content object. parseConfig then throws if the chosen text is not
	 * JSON.
	 */
	private static void loadConfig() throws IOException, JSONException {
		boolean useDefaultConfig = false;
		InputStream fisConfig = null;
		try {
			fisConfig = RaltaTiaNdcSdk.appContext.openFileInput("default_config.json");
			XLog.log(logTag, "Read remote config successfully");
			// For a local file, available() reports the bytes left, so a file under 10 bytes is
			// treated as absent.
			if (fisConfig.available() < 10) {
				XLog.log(logTag, "Downloaded config too small, fall back to default");
				useDefaultConfig = true;
			}
		} catch (IOException e) {
			XLog.error(logTag, "No file downloaded from remote config, fall back to default", e);
			useDefaultConfig = true;
		} catch (Exception e) {
			XLog.error(logTag, "Unknown error reading remote config, fallback to default", e);
			useDefaultConfig = true;
		}

		String configString;
		if (useDefaultConfig) {
			// Closes the too-small file before switching to the resource; readStream closes
			// whichever stream it reads.
			if (fisConfig != null) {
				fisConfig.close();
			}
			InputStream defaultConfigStream = RaltaTiaNdcSdk.appContext.getResources()
					.openRawResource(defaultConfigResId);
			configString = readStream(defaultConfigStream);
		} else {
			configString = readStream(fisConfig);
		}

		boolean isDownloadedConfigEmpty = isConfigEmpty(configString);
		// Only downloaded text is re-checked; the bundled resource is parsed as it is.
		if ((!useDefaultConfig) && isDownloadedConfigEmpty) {
			XLog.log(logTag, "Config retrieved from remote was invalid, use cached");
			// The downloaded config is unusable, so read the bundled default instead
			InputStream defaultConfigStream = RaltaTiaNdcSdk.appContext.getResources()
					.openRawResource(defaultConfigResId);
			configString = readStream(defaultConfigStream);
		}
		parseConfig(configString);
	}

	/**
	 * Maps the latency category to a generation through NetworkTypeUtils and reads that
	 * generation's threshold from test_config; each default equals the value in defaultConfig. A
	 * generation outside the listed cases keeps 90.
	 */
	public static int getLatencyThreshold(int latencyCategory) {
		int threshold = 90;
		ensureConfigLoaded();
		NetworkTypeUtils.LatencyGeneration latencyGeneration = NetworkTypeUtils.getLatencyGeneration(latencyCategory);
		switch (latencyGeneration) {
			case FOUR_G:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold_4g", 50);
				break;
			case THREE_G_P:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold_3gp", 80);
				break;
			case THREE_G:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold_3g", 95);
				break;
			case TWO_G_P:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold_2gp", 415);
				break;
			case TWO_G:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold_2g", 415);
				break;
			case UNKNOWN:
				threshold = TestConfig.readTestInt("server_selection_latency_threshold", 90);
				break;
			default:
				break;
		}
		return threshold;
	}

	/**
	 * Reads the remote config content
	 *
	 * @param in the input stream that the remote config lies in
	 * @return a string with the content of the input stream
	 * @throws IOException
	 */
	private static String readStream(InputStream in) throws IOException {
		// Decodes the stream as UTF-8 in 1024-char chunks. A read error is logged and the text
		// read so far is returned, so a cut-off config goes on to isConfigEmpty or parseConfig.
		// The finally block closes the stream, which is why callers don't close it.
		Writer writer = new StringWriter();
		char[] buffer = new char[1024];
		try {
			Reader reader = new BufferedReader(
					new InputStreamReader(in, "UTF-8"));
			int n;
			while ((n = reader.read(buffer)) != -1) {
				writer.write(buffer, 0, n);
			}
		} catch (UnsupportedEncodingException e) {
			XLog.logException(logTag, e);
		} catch (IOException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		} finally {
			in.close();
		}
		String stringWriter = writer.toString();
		return stringWriter;
	}

	/**
	 * Query parameters are networkId, networkSimId, and the device id and model keyed by their
	 * Installation invariant names in lower case, plus lat and lng only when a last location
	 * exists. The base URL goes through onServer first.
	 */
	protected static HttpUrl buildConfigUrl() {
		HttpUrl.Builder urlB = HttpUrl.parse(onServer("https://api.example/config/back/")).newBuilder()
				.addQueryParameter("networkId", getNetworkOperator())
				.addQueryParameter("networkSimId", getSimOperator())
				.addQueryParameter(Installation.Invariant.DEVICE_ID.getName().toLowerCase(Locale.ROOT), Installation.getValue(Installation.Invariant.DEVICE_ID))
				.addQueryParameter(Installation.Invariant.MODEL.getName().toLowerCase(), Installation.getValue(Installation.Invariant.MODEL));

		Location loc = LocationMeasurementResult.getLastLocation();
		if (loc != null) {
			// US symbols force a dot as the decimal separator whatever the device locale, and
			// "#.####" keeps at most four decimals, so 48.8583701 becomes "48.8584".
			DecimalFormat decimalFormat = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
			urlB.addQueryParameter("lat", decimalFormat.format(loc.getLatitude())).addQueryParameter("lng", decimalFormat.format(loc.getLongitude()));
		}

		return urlB.build();
	}

	/**
	 * Text counts as unusable when it is not a JSON object, has no "content" object, or that
	 * object prints to fewer than 10 characters; {"content":{}} prints "{}", length 2, so it
	 * counts as empty.
	 */
	private static boolean isConfigEmpty(String configString) {
		JSONObject responseJson;
		try {
			responseJson = new JSONObject(configString);
			JSONObject contentJson = responseJson.getJSONObject("content");
			String configJsonString = contentJson.toString();
			return configJsonString == null || configJsonString.length() < 10;
		} catch (JSONException e) {
			//Misformat config
			return true;
		}
	}

	/**
	 * Any failure, such as a missing key, a non-numeric value or a null section, is logged and
	 * yields defaultValue; readBoolean below follows the same rule.
	 */
	private static int readInt(JSONObject json, String target, int defaultValue) {
		try {
			int val = json.getInt(target);
			XLog.log(logTag, "Val is " + val);
			return val;
		} catch (Exception e) {
			XLog.logException(logTag, e, "Json was not available for ", target);
			return defaultValue;
		}
	}

	/**
	 * Throws only when the whole text is not a JSON object; missing parts are logged and replaced.
	 * Without content or without config.speedtest, speedTestConfig becomes empty and testConfig
	 * keeps its previous value. A speedtest section without test_config sets testConfig to
	 * defaultConfig, and a missing background section becomes an empty object.
	 */
	private static void parseConfig(String configString) throws JSONException {
		JSONObject responseJson = new JSONObject(configString);
		try {
			remoteConfigContent = responseJson.getJSONObject("content");
		} catch (JSONException e) {
			XLog.logException(logTag, e);
			remoteConfigContent = new JSONObject();
		} catch (Exception e) {
			XLog.logException(logTag, e);
			remoteConfigContent = new JSONObject();
		}

		try {
			speedTestConfig = remoteConfigContent.getJSONObject("config").getJSONObject("speedtest");
			try {
				testConfig = speedTestConfig.getJSONObject("test_config");
			} catch (JSONException e) {
				XLog.logException(logTag, e);
				testConfig = defaultConfig;
			} catch (Exception e) {
				XLog.logException(logTag, e);
				testConfig = defaultConfig;
			}
		} catch (JSONException e) {
			XLog.logException(logTag, e);
			speedTestConfig = new JSONObject();
		} catch (Exception e) {
			XLog.logException(logTag, e);
			speedTestConfig = new JSONObject();
		}

		try {
			backgroundConfig = remoteConfigContent.getJSONObject("config").getJSONObject("background");
		} catch (JSONException e) {
			XLog.logException(logTag, e);
			backgroundConfig = new JSONObject();
		} catch (Exception e) {
			XLog.logException(logTag, e);
			backgroundConfig = new JSONObject();
		}
	}

	private static boolean readBoolean(JSONObject json, String target, boolean defaultValue) {
		try {
			boolean val = json.getBoolean(target);
			XLog.log(logTag, "Val is " + val);
			return val;
		} catch (Exception e) {
			XLog.logException(logTag, e, "Json was not available for ", target);
			return defaultValue;
		}
	}

	/**
	 * Uses only the first upload server. A missing or empty list, or a first entry that is not an
	 * object, returns the fixed upload URL passed through onServer. An entry without an endpoint
	 * key returns null, since EndpointConfig logs that error and leaves the field unset.
	 */
	public static String getUploadEndpoint() {
		ensureConfigLoaded();
		try {
			JSONArray uploadServers = testConfig.getJSONArray("upload_servers");
			JSONObject serverJson = uploadServers.getJSONObject(0);
			EndpointConfig endpointConfig = new EndpointConfig(serverJson);
			return endpointConfig.getEndpoint();
		} catch (JSONException e) {
			XLog.logException(logTag, e);
		} catch (Exception e) {
			XLog.logException(logTag, e);
		}
		return onServer("http://upload.example");
	}

	/**
	 * The url on the server named by the system property wifimap.server (a base url such as
	 * http://127.0.0.1:8080; the url's path and query are kept), or the url unchanged when the
	 * property is unset.
	 */
	public static String onServer(String url) {
		String server = System.getProperty("wifimap.server");
		if (url == null || server == null || server.isEmpty()) {
			return url;
		}
		// Without "://" indexOf gives -1, so the scan for the path starts at index 2.
		int authorityStart = url.indexOf("://") + 3;
		int pathStart = authorityStart;
		while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
			pathStart++;
		}
		return server.replaceAll("/+$", "") + url.substring(pathStart);
	}

	/**
	 * Read from the top level of content, not from a config section.
	 */
	public static int getMetaId() {
		return Meta.readMetaInt("metaId", 6969);
	}

	public static int getPingTimeout() {
		return Speed.readSpeedInt("ping_timeout", 3000);
	}

	public static int getDownloadThreads() {
		return Speed.readSpeedInt("download_threads", 4);
	}

	public static int getUploadThreads() {
		return Speed.readSpeedInt("upload_threads", 2);
	}

	public static int getDownloadDurationBg() {
		return Speed.readSpeedInt("download_duration_bg", 5000);
	}

	public static int getDownloadDurationFg() {
		return Speed.readSpeedInt("download_duration_fg", 10000);
	}

	public static int getUploadDurationBg() {
		return Speed.readSpeedInt("upload_duration_bg", 5000);
	}

	public static int getUploadDurationFg() {
		return Speed.readSpeedInt("upload_duration_fg", 10000);
	}

	public static int getDownloadTimeout() {
		return Speed.readSpeedInt("download_timeout", 5000);
	}

	public static int getUploadTimeout() {
		return Speed.readSpeedInt("upload_timeout", 5000);
	}

	/**
	 * Background delays and periods come from content.config.background; each default applies when
	 * its key is missing or not an int.
	 */
	public static int getTargetDtDeltaInterval() {
		return Background.readBackgroundInt("target_dt_delta_interval", 400);
	}

	public static int getCoreDelayFastest() {
		return Background.readBackgroundInt("core_delay_fastest", 1000);
	}

	public static int getCorePeriodFastest() {
		return Background.readBackgroundInt("core_period_fastest", 3000);
	}

	public static int getCoreDelayFaster() {
		return Background.readBackgroundInt("core_delay_faster", 1000);
	}

	public static int getCorePeriodFaster() {
		return Background.readBackgroundInt("core_period_faster", 7500);
	}

	public static int getCoreDelayStandard() {
		return Background.readBackgroundInt("core_delay_standard", 1000);
	}

	public static int getCorePeriodStandard() {
		return Background.readBackgroundInt("core_period_standard", 15000);
	}

	public static int getCoreDelaySlower() {
		return Background.readBackgroundInt("core_delay_slower", 2000);
	}

	public static int getCorePeriodSlower() {
		return Background.readBackgroundInt("core_period_slower", 40000);
	}

	public static int getSpeedCellDelay() {
		return Background.readBackgroundInt("speed_cell_delay", 86400000);
	}

	public static int getSpeedCellPeriod() {
		return Background.readBackgroundInt("speed_cell_period", 432000000);
	}

	public static int getSpeedWifiDelay() {
		return Background.readBackgroundInt("speed_wifi_delay", 432000000);
	}

	public static int getSpeedWifiPeriod() {
		return Background.readBackgroundInt("speed_wifi_period", 432000000);
	}

	/**
	 * Each helper class below makes sure the config is loaded, then reads one key from one section
	 * through readInt or readBoolean.
	 */
	private static class Meta {
		private static int readMetaInt(String target, int defaultValue) {
			ensureConfigLoaded();
			return readInt(remoteConfigContent, target, defaultValue);
		}
	}

	private static class Background {
		private static int readBackgroundInt(String target, int defaultValue) {
			ensureConfigLoaded();
			return readInt(backgroundConfig, target, defaultValue);
		}

		private static boolean readBackgroundBoolean(String target, boolean defaultValue) {
			ensureConfigLoaded();
			return readBoolean(backgroundConfig, target, defaultValue);
		}
	}

	private static class Speed {
		private static int readSpeedInt(String target, int defaultValue) {
			ensureConfigLoaded();
			return readInt(speedTestConfig, target, defaultValue);
		}
	}

	private static class TestConfig {
		private static int readTestInt(String target, int defaultValue) {
			ensureConfigLoaded();
			return readInt(testConfig, target, defaultValue);
		}
	}

	/**
	 * One server entry, read from a JSON object. The endpoint passes through onServer, so a
	 * wifimap.server override redirects it. A missing key is logged, and any field not yet set
	 * stays null.
	 */
	public static class EndpointConfig {
		private String name;
		private String endpoint;

		EndpointConfig(JSONObject json) {
			try {
				name = json.getString("name");
				endpoint = onServer(json.getString("endpoint"));
			} catch (JSONException e) {
				XLog.logException(logTag, e);
			} catch (Exception e) {
				XLog.logException(logTag, e);
			}
		}

		public String getEndpoint() {
			return endpoint;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Implemented in native-lib, which the static block loads; getClientId and getClientSecret
	 * choose among them.
	 */
	private static native String invokeNative5();

	private static native String invokeNative6();

	private static native String invokeNative7();

	private static native String invokeNative8();

	private static native String invokeNative9();

	private static native String invokeNative10();

	private static native String invokeNative11();

	private static native String invokeNative12();
}
