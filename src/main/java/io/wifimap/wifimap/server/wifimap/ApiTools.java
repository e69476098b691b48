/*
 * Builds the shared pieces of the WiFiMap Retrofit clients: an endpoint that rereads the base URL,
 * an OkHttp-backed client that rewrites each request, an error handler that maps failures to
 * ServerException types, and the User-Agent string. The client's execute path does most of the
 * work. For GET it appends two service ids. It then merges a meta object of location, Wi-Fi and
 * network details into the JSON body and derives a timestamp input from path ids, the body or the
 * query. Finally it appends the timestamp and either a session token or a device id, and adds
 * headers before delegating. The helpers read app-wide state from Settings and WiFiMapApplication,
 * so the added data can differ from one request to the next.
 */
package io.wifimap.wifimap.server.wifimap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ServerIOException;
import io.wifimap.wifimap.server.wifimap.entities.ErrorResult;
import io.wifimap.wifimap.server.wifimap.entities.Meta;
import io.wifimap.wifimap.server.wifimap.entities.MetaDataParams;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.Performance;
import io.wifimap.wifimap.utils.Str;
import io.wifimap.wifimap.utils.Support;
import io.wifimap.wifimap.utils.WiFi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

public class ApiTools {

    /**
     * Computed once when the class loads and sent as the User-Agent header on every request the
     * client executes.
     */
    private static final String userAgent = buildUserAgent();

    /**
     * The main API's base URL, read for each request so the server setting applies when it is set.
     */
    public static Endpoint createEndpoint() {
        return new Endpoint() {
            @Override
            public String getUrl() {
                return Constants.getApiBaseUrl();
            }

            @Override
            public String getName() {
                return "WiFiMap";
            }
        };
    }

    /**
     * Callers without special needs get a 60-second read timeout; WiFiMapApiLongTimeout uses the
     * overload below instead.
     */
    public static Client createClient() {
        return createClient(60L);
    }

    /**
     * requestTimeout is the read timeout in seconds, while the connect timeout is fixed at 30
     * seconds.
     */
    public static Client createClient(long requestTimeout) {
        int connectTimeoutSeconds = 30;

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(requestTimeout, TimeUnit.SECONDS);


        final OkHttpClient httpClient = builder.build();
        return new Client() {

            // Every rewritten request goes out through this Ok3Client adapter over the
            // OkHttpClient configured above.
            private final Client delegate = new Ok3Client(httpClient);

            // Matches a digits-only path segment enclosed by slashes; extractIds uses it to find
            // up to two ids.
            private final Pattern idPattern = Pattern.compile("/(\\d+)/");
            // Returns the URL's path, or an empty string when the URL can't be parsed.
            private String getPath(String request) {
                String res = "";
                try {
                    URL url = new URL(request);
                    res = Str.orDefault(url.getPath(), res);
                } catch (MalformedURLException e) {
                }
                return res;
            }
            // Returns the URL's query, or an empty string when the URL can't be parsed.
            private String getQuery(String request) {
                String res = "";
                try {
                    URL url = new URL(request);
                    res = Str.orDefault(url.getQuery(), res);
                } catch (MalformedURLException e) {
                }
                return res;
            }

            // Gathers location, connected Wi-Fi, roaming and operator details into MetaDataParams
            // and merges them into the JSON body as a "meta" field. A null body is returned as is.
            private TypedOutput addMetaData(TypedOutput body) {
                try {
                    // Set when any group of details is found; if none is found and no installation
                    // id is present, the body is sent unchanged.
                    boolean addMetaData = false;
                    if (body != null) {
                        MetaDataParams params = new MetaDataParams();
                        LatLng ll = Settings.getFreshUserLocation();
                        if (ll != null) {
                            addMetaData = true;
                            params.setLat(ll.latitude);
                            params.setLng(ll.longitude);
                            // Zero counts as no value, so altitude and accuracy are left out
                            // rather than sent as 0.
                            if (Settings.getLastUserAltitude() != 0.0) {
                                params.setAlt(Settings.getLastUserAltitude());
                            }
                            if (Settings.getLastUserAccuracy() != 0) {
                                params.setDeltaPosition((double) Settings.getLastUserAccuracy());
                            }
                        }

                        if (WiFiMapApplication.getInstance().isWifiConnected()) {

                            WifiManager mainWifi = (WifiManager) WiFiMapApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            List<ScanResult> scanResults = mainWifi.getScanResults();

                            WifiInfo wifiInfo = mainWifi.getConnectionInfo();
                            String connectedSsid = WiFi.cleanSsid(wifiInfo.getSSID());
                            int linkSpeed = mainWifi.getConnectionInfo().getLinkSpeed();
                            // Each scan result whose SSID matches the connected one overwrites the
                            // Wi-Fi fields, so when several access points share that name the last
                            // one in the list wins.
                            for (ScanResult scanResult : scanResults) {
                                String scanSsid = WiFi.cleanSsid(scanResult.SSID);
                                if (connectedSsid.equals(scanSsid)) {
                                    addMetaData = true;
                                    params.setSsid(WiFi.cleanSsid(scanResult.SSID));
                                    params.setBssid(scanResult.BSSID);
                                    boolean isOpen = WiFi.isOpen(scanResult);
                                    params.setIsProtected(!isOpen);
                                    params.setSecurityType(scanResult.capabilities);
                                    // The level is converted with a scale of 100 and then divided
                                    // by 100, so a converted level of 75 is sent as 0.75.
                                    double signal = WiFi.calculateSignalLevel(scanResult.level, 100);
                                    params.setSignalStrength(signal / 100);
                                    params.setFrequency(scanResult.frequency);
                                }
                            }
                        }

                        ConnectivityManager cm = (ConnectivityManager) WiFiMapApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (cm != null) {
                            NetworkInfo ni = cm.getActiveNetworkInfo();
                            if (ni != null) {
                                addMetaData = true;
                                params.setInRoaming(ni.isRoaming());
                            }
                        }
                        TelephonyManager tm = (TelephonyManager) WiFiMapApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                        if (tm != null) {
                            String name = tm.getNetworkOperatorName();
                            if (name != null) {
                                addMetaData = true;
                                params.setNetworkName(name);
                            }
                        }
                        // Meta is added when some detail was found, or when params carries a
                        // non-zero installation id.
                        if (addMetaData == true || (params.getInstallationId() != null && params.getInstallationId().longValue() != 0L)) {
                            Meta meta = new Meta();
                            meta.meta = params;
                            String src = readBody(body);
                            String metaJson = new Gson().toJson(meta);
                            // Append the meta object's fields to the end of the JSON body object
                            String head = src.substring(0, src.length() - 1);
                            // head is the body minus its last character, taken to be the closing
                            // brace. For {"a":1} and meta {"meta":{...}}, this gives {"a":1 plus
                            // "," plus "meta":{...}}, which is {"a":1,"meta":{...}}. For {}, head
                            // is "{" and no comma is added, so the result is {"meta":{...}}. An
                            // empty body makes substring throw, and the catch below then sends the
                            // original body.
                            String separator = head.trim().endsWith("{") ? "" : ",";
                            String newSrc = head + separator + metaJson.substring(1, metaJson.length());
                            // The new body keeps the original MIME type; getBytes without an
                            // argument uses the platform default charset.
                            body = new TypedByteArray(body.mimeType(), newSrc.getBytes());
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including in the device lookups, is logged and the original
                    // body is returned, because body is reassigned only after the merge completes.
                    ErrorReporter.logException(e);
                }

                return body;

            }
            // For GET and DELETE with numeric path ids, the input is the ids followed by the user
            // token, so /spots/12/comments/34 with token t gives 1234t. Otherwise it is the body
            // text, which execute passes with meta already merged. Without a body it is the query
            // string, which for GET already holds srv_id and sub_srv_id.
            private String buildTimestampInput(String url, String method, TypedOutput body, String userToken) {
                String res = "";
                if (method.equals("DELETE") || method.equals("GET")) {
                    String ids = extractIds(url);
                    if (Str.isNotEmpty(ids)) {
                        return ids + userToken;
                    }
                }
                res = body != null ? readBody(body) : getQuery(url);
                return res;
            }
            // Writes the body into memory and decodes it with the platform default charset; an
            // IOException is swallowed and whatever was written is returned.
            private String readBody(TypedOutput body) {

                ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream((int) body.length());
                try {
                    body.writeTo(bodyBytes);
                } catch (IOException e) {
                }
                return bodyBytes.toString();
            }
            // Concatenates up to the first two numeric path segments
            private String extractIds(String request) {
                String res = "";
                // A slash is appended so a trailing numeric segment still matches: /spots/12
                // becomes /spots/12/ and yields 12. Segments with non-digits, such as v1, never
                // match.
                String path = getPath(request) + '/';
                Matcher matcher = idPattern.matcher(path);
                if (matcher.find()) {
                    res = matcher.group(1);
                    if (matcher.find()) {
                        res += matcher.group(1);
                    }
                }
                return res;
            }
            // Adds name=value after "?" or "&", depending on whether the URL already has a query,
            // with the value appended as given; a URL that can't be parsed is returned unchanged.
            private String appendQueryParam(String request, String name, String value) {
                String res = request;
                try {
                    URL url = new URL(request);
                    if (!Str.isEmpty(url.getQuery())) {
                        res += "&";
                    } else {
                        res += "?";
                    }
                    res += name + "=" + value;
                } catch (MalformedURLException e) {
                }
                return res;
            }
            // The steps must keep this order. The GET ids are appended before the timestamp input
            // is built, so they become part of a query-based input. The timestamp is computed from
            // the body after meta is merged, which is the body actually sent.
            @Override
            public Response execute(Request request) throws IOException {
                String url = request.getUrl();
                String packageId = Support.getPackageName();

                TypedOutput body = request.getBody();
                // Both flags test the original URL; sign-in requests get neither a session token
                // nor a device id.
                boolean isSignIn = request.getUrl().contains("sign_in");
                boolean isRead = request.getUrl().contains("/" + "mark_as_read");
                if (request.getMethod().equals("GET")) {
                    url = appendQueryParam(url, "srv_id", String.valueOf(Performance.key1()));
                    url = appendQueryParam(url, "sub_srv_id", String.valueOf(Performance.key2()));
                }
                final TypedOutput modifiedBody = addMetaData(body);

                String timestampInput = buildTimestampInput(url, request.getMethod(), modifiedBody, WiFiMapApplication.getInstance().getUserToken());
                if (isRead) {
                    // For mark_as_read the input is the segment between the notifications prefix
                    // and /mark_as_read, so <base>/notifications/55/mark_as_read gives 55. The
                    // start index assumes the URL begins with the current base URL followed by
                    // /notifications/.
                    timestampInput = url.substring((Constants.getApiBaseUrl() + "/" + "notifications" + "/").length(), (url.indexOf("/" + "mark_as_read")));
                }

                // The timestamp goes on before the auth parameter, so it follows any query already
                // present.
                String newUrl = appendQueryParam(url, "timestamp", Performance.linuxTimestamp(timestampInput));
                if (!isSignIn) {
                    String token = WiFiMapApplication.getInstance().getUserToken();
                    // A non-empty session token identifies the user; without one the Android id is
                    // sent as device_id instead.
                    if (Str.isNotEmpty(token)) {
                        newUrl = appendQueryParam(newUrl, "session_token", token);
                    } else {
                        newUrl = appendQueryParam(newUrl, "device_id", Support.getAndroidId());
                    }
                }

                // Headers are added to a copy, so the incoming request's header list is left
                // unchanged.
                List<Header> newHeaders = new ArrayList<>(request.getHeaders());
                newHeaders.add(new Header("Accept", "application/json"));
                newHeaders.add(new Header("User-Agent", userAgent));
                newHeaders.add(new Header("Android-Package-ID", packageId));


                // The rebuilt request keeps the original method and carries the body that may now
                // include meta.
                Request newRequest = new Request(request.getMethod(), newUrl, newHeaders, modifiedBody);
                return delegate.execute(newRequest);
            }
        };
    }

    /**
     * Maps failures to exceptions. When the status is 401, this gives AuthException. An IOException
     * cause gives ServerIOException, and anything else gives ServerException.
     */
    public static ErrorHandler createErrorHandler() {
        return new ErrorHandler() {
            // One Gson converter per handler, used only to read the error list from a 401 body.
            private final Converter converter = new GsonConverter(new Gson());

            @Override
            public Throwable handleError(RetrofitError error) {
                Response r = error.getResponse();
                ServerException exception;
                if (r != null && r.getStatus() == 401) {
                    List<String> errors = new ArrayList<>();

                    // If parsing the 401 body throws, errors keeps the empty list it started with.
                    try {
                        ErrorResult errorResult = (ErrorResult) converter.fromBody(r.getBody(), ErrorResult.class);
                        errors = errorResult.errors;
                    } catch (Exception e) {

                    }
                    exception = new AuthException(errors, error);
                } else if (error.getCause() != null && error.getCause() instanceof IOException) {
                    exception = new ServerIOException(error);
                } else {
                    exception = new ServerException(error);
                }
                return exception;
            }
        };
    }

    /**
     * Joins the system http.agent value, WiFiMap/ plus the version name, and the package name in
     * parentheses, separated by spaces.
     */
    private static String buildUserAgent() {
        return Str.join(" ", System.getProperty("http.agent"), "WiFiMap/" + Support.getVersionName(), "(" + Support.getPackageName() + ")");
    }

}
