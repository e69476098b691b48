/*
 * Declares the app's REST calls as one Retrofit interface. Holder builds a single implementation
 * on first use, and getInstance and getApi both return it. Requests go to the endpoint from
 * ApiTools.createEndpoint through the ApiTools client. Gson converts bodies and replies, and
 * failures surface as ServerException from the ApiTools error handler. The methods are
 * synchronous, so each blocks its calling thread until the reply is parsed or the call fails.
 */
package io.wifimap.wifimap.server.wifimap;

import com.google.gson.Gson;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.entities.City;
import io.wifimap.wifimap.server.wifimap.entities.Country;
import io.wifimap.wifimap.server.wifimap.entities.DeviceLogs;
import io.wifimap.wifimap.server.wifimap.entities.GetHotspotsResult;
import io.wifimap.wifimap.server.wifimap.entities.HotspotCancellation;
import io.wifimap.wifimap.server.wifimap.entities.HotspotConnectionLogs;
import io.wifimap.wifimap.server.wifimap.entities.HotspotsInformationList;
import io.wifimap.wifimap.server.wifimap.entities.LatLenIp;
import io.wifimap.wifimap.server.wifimap.entities.NearbyCity;
import io.wifimap.wifimap.server.wifimap.entities.Notification;
import io.wifimap.wifimap.server.wifimap.entities.RegisterInstallationParams;
import io.wifimap.wifimap.server.wifimap.entities.RegisterInstallationResult;
import io.wifimap.wifimap.server.wifimap.entities.ScoreboardData;
import io.wifimap.wifimap.server.wifimap.entities.SearchDataParams;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;
import io.wifimap.wifimap.server.wifimap.entities.SocialSignInParams;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestParams;
import io.wifimap.wifimap.server.wifimap.entities.SpeedTestStaticParam;
import io.wifimap.wifimap.server.wifimap.entities.StatusResult;
import io.wifimap.wifimap.server.wifimap.entities.UpdateUserParams;
import io.wifimap.wifimap.server.wifimap.entities.VotesParams;
import io.wifimap.wifimap.server.wifimap.entities.VotesResult;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The app's own API. Every request goes through the ApiTools client (srv ids, meta, timestamp,
 * token, headers) to Constants.getApiBaseUrl(), which is read again for each request.
 */
public interface WiFiMapApi {

    static WiFiMapApi getInstance() {
        return Holder.api;
    }

    /**
     * Returns the same object as getInstance.
     */
    static WiFiMapApi getApi() {
        return Holder.api;
    }

    /**
     * The params object is serialized by Gson as the JSON request body.
     */
    @POST("/handshake")
    RegisterInstallationResult registerInstallation(@Body RegisterInstallationParams params) throws ServerException;

    @POST("/users/social_sign_in")
    SignInResult socialSignIn(@Body SocialSignInParams params) throws ServerException;

    @PUT("/user")
    SignInResult updateUser(@Body UpdateUserParams params) throws ServerException;

    @GET("/user/purchased_cities")
    List<Long> getPurchasedCities() throws ServerException;

    /**
     * withCities travels as a string query value, not a boolean.
     */
    @GET("/countries")
    List<Country> getCountries(@Query("with_cities") String withCities, @Query("lang") String lang) throws ServerException;

    /**
     * The country id fills the {country_id} path segment.
     */
    @GET("/countries/{country_id}/cities")
    List<City> getCities(@Path("country_id") long countryId, @Query("lang") String lang) throws ServerException;

    /**
     * Takes lng before lat, the reverse of getSpeedTestServers, so callers must watch the argument
     * order.
     */
    @GET("/nearby_city")
    NearbyCity getNearbyCity(@Query("lng") double lng, @Query("lat") double lat) throws ServerException;

    /**
     * Boxed, so a JSON null reply gives null, and unboxing it would throw.
     */
    @GET("/current_time")
    Long getCurrentTime() throws ServerException;

    /**
     * Corner coordinates are sent as strings, which leaves their formatting to the caller.
     * lastUpdated asks only for changes since then, which the reply splits into add and delete
     * lists.
     */
    @GET("/hotspots")
    GetHotspotsResult getHotspots(@Query("sw_lat") String swLat, @Query("sw_lng") String swLng,
                                  @Query("ne_lat") String neLat, @Query("ne_lng") String neLng,
                                  @Query("last_updated") long lastUpdated,
                                  @Query("advertising_id") String advertisingId) throws ServerException;

    /**
     * Boxed installation id: Retrofit leaves a null query value out of the request.
     */
    @GET("/hotspot_cancellations")
    HotspotCancellation getHotspotCancellations(@Query("installation_id") Long installationId,
                                                @Query("session_token") String token) throws ServerException;

    @POST("/votes")
    VotesResult sendVotes(@Body VotesParams params) throws ServerException;

    /**
     * The page parameter selects which page of notifications is returned.
     */
    @GET("/notifications")
    List<Notification> getNotifications(@Query("page") int page) throws ServerException;

    /**
     * Returns the raw Response, so no body is parsed. The id fills the {id} segment.
     */
    @PUT("/notifications/{id}/mark_as_read")
    Response markNotificationRead(@Path("id") Long id) throws ServerException;

    @PUT("/notifications/read_all")
    StatusResult readAllNotifications() throws ServerException;

    @GET("/scoreboard")
    List<ScoreboardData> getScoreboard() throws ServerException;

    /**
     * The raw Response is returned, with no parsed result.
     */
    @POST("/speed_tests")
    Response sendSpeedTest(@Body SpeedTestStaticParam params) throws ServerException;

    /**
     * Takes lat before lng, the reverse of getNearbyCity.
     */
    @GET("/speed_test_servers")
    List<SpeedTestParams> getSpeedTestServers(@Query("lat") double lat, @Query("lng") double lng) throws ServerException;

    @GET("/ip_info")
    LatLenIp getIpInfo(@Query("with_location") boolean withLocation) throws ServerException;

    @POST("/search_data")
    Response sendSearchData(@Body SearchDataParams params) throws ServerException;

    /**
     * Posts to the same path with the same body type as sendHotspotLogs.
     */
    @POST("/connection_logs")
    Response sendConnectionLogs(@Body HotspotConnectionLogs logs) throws ServerException;

    /**
     * Identical request to sendConnectionLogs under another name.
     */
    @POST("/connection_logs")
    Response sendHotspotLogs(@Body HotspotConnectionLogs logs) throws ServerException;

    @POST("/device_logs")
    Response sendDeviceLogs(@Body DeviceLogs logs) throws ServerException;

    /**
     * The wrapper's hotspots_information field becomes the top-level key of the JSON body.
     */
    @POST("/hotspots_information")
    StatusResult sendHotspotsInformation(@Body HotspotsInformationList list) throws ServerException;

    /**
     * Sent as query parameters: the meta splicing of ApiTools is for JSON bodies.
     */
    @POST("/hotspot_stats")
    StatusResult sendSessionStatistic(@Query("bssid") String bssid, @Query("ssid") String ssid,
                                      @Query("data_rx") int dataRx, @Query("data_tx") int dataTx,
                                      @Query("data_total") int dataTotal,
                                      @Query("in_base") boolean inBase) throws ServerException;

    /**
     * Unlike the Places and ip-api adapters, this one takes both its endpoint and its HTTP client
     * from ApiTools.
     */
    class Holder {
        static final WiFiMapApi api = new RestAdapter.Builder()
                .setEndpoint(ApiTools.createEndpoint())
                .setConverter(new GsonConverter(new Gson()))
                .setClient(ApiTools.createClient())
                .setErrorHandler(ApiTools.createErrorHandler())
                .build()
                .create(WiFiMapApi.class);
    }
}
