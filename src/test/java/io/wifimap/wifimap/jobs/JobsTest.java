/*
 * Each test seeds a local server that is started before and stopped after it, runs one job's onRun
 * directly on the test thread, and checks where the result lands: a database model, Settings, an
 * EventBus event or the requests the server received. Signing in saves an AuthUser carrying a
 * server token, so jobs calling the API act as that user, and as switches back to an earlier
 * token. The last test covers BaseJob's retry rule: no rerun on auth or client errors, a rerun on
 * network failure.
 */
package io.wifimap.wifimap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.entities.LikeRequest;
import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.db.models.LikeRequestsModel;
import io.wifimap.wifimap.db.models.NotificationsModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.SearchResult;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ServerIOException;
import io.wifimap.wifimap.server.googleplaces.entities.GooglePlace;
import io.wifimap.wifimap.server.wifimap.AuthException;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.HotspotWifiParamsConnectionLogs;
import io.wifimap.wifimap.server.wifimap.entities.SearchDataParams;
import io.wifimap.wifimap.server.wifimap.entities.Vote;
import io.wifimap.wifimap.server.wifimap.entities.VotesParams;
import io.wifimap.wifimap.server.wifimap.entities.WiFiVenue;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.GoogleTagManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** Each job run against the stand-in server, checked where its result goes. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * France, id 1, with the single city Paris, id 10; the Lyon variant below puts city 11 in its
     * place.
     */
    private static final String FRANCE = "{\"id\":1,\"name\":\"France\",\"code\":\"fr\",\"cities\":[{\"id\":10,"
            + "\"name\":\"Paris\",\"hotspots_count\":1,\"is_free\":false,\"center_lat\":48.85,\"center_lng\":2.35}]}";
    /**
     * A venue inside the bounds 48..49 by 2..3 with one tip, id 7; %d is filled with the tip
     * owner's user id.
     */
    private static final String CAFE = "{\"id\":5,\"name\":\"Cafe Central\",\"lat\":48.5,\"lng\":2.5,\"ssid\":\"CafeNet\","
            + "\"bssid\":\"aa:bb:cc:dd:ee:ff\",\"city_id\":10,\"tips\":[{\"id\":7,\"createdAt\":1,\"user\":\"Ann\",\"owner_id\":%d,\"password\":\"secret\"}]}";

    private StandInServer server;
    /**
     * Filled by onEvent while the test is registered on the EventBus.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Tests may point wifimap.server elsewhere, as the last one does; clearing it keeps that
        // out of later tests.
        System.clearProperty("wifimap.server");
    }

    /**
     * Adds a new user on the server, signs in as them and returns their token.
     */
    private String signIn(String name) {
        return as(server.app().addUser(name));
    }

    /**
     * Saves the token's server id with the name "me", so a name check only passes once a job has
     * stored the server's name.
     */
    private String as(String token) {
        WiFiMapApplication.getInstance().saveUser(new AuthUser(server.app().userId(token), "me", null, token, "Facebook"));
        return token;
    }

    /**
     * greenrobot EventBus finds subscriber methods named onEvent by reflection, so this must stay
     * public and keep its name.
     */
    public void onEvent(SearchResult result) {
        events.add(result);
    }

    @Test
    public void loadCountriesAndCitiesJobsStoreCountriesAndReplaceCities() throws Throwable {
        server.app().addCountry(FRANCE);
        new LoadCountriesAndCitiesJob().onRun();
        assertEquals("France", CountriesModel.getInstance().loadCountry(1).getEnName());
        assertEquals("Paris", CountriesModel.getInstance().loadCity(10).getEnName());
        // The second France definition lists Lyon, id 11, where the first listed Paris, id 10.
        server.app().addCountry(FRANCE.replace("\"id\":10,\"name\":\"Paris", "\"id\":11,\"name\":\"Lyon"));
        // Reloading country 1's cities replaces them, so Paris is gone and Lyon belongs to country
        // 1.
        new LoadCitiesJob(1).onRun();
        assertNull(CountriesModel.getInstance().loadCity(10));
        assertEquals(1L, CountriesModel.getInstance().loadCity(11).getCountryId());
    }

    @Test
    public void loadPurchasedCitiesJobStoresTheServersIds() throws Throwable {
        // A purchase of city 10 for Ann; the job is expected to store the server's ids as a set of
        // longs.
        server.app().addPurchase(signIn("Ann"), 10);
        new LoadPurchasedCitiesFromServerJob().onRun();
        assertEquals(Collections.singleton(10L), Settings.getPurchasedCityIds());
    }

    @Test
    public void loadWiFiVenuesJobStoresTheVenuesInBounds() throws Throwable {
        // Owner id 1 here, since this job's result doesn't depend on the tip's owner.
        server.app().addHotspot(String.format(CAFE, 1));
        // Bounds 48..49 by 2..3 contain the cafe at 48.5, 2.5.
        new LoadWiFiVenuesFromServerJob(new LatLngBounds(new LatLng(48, 2), new LatLng(49, 3))).onRun();
        assertEquals("Cafe Central", WiFiVenuesModel.getInstance().findById(5).getName());
    }

    @Test
    public void loadNotificationsJobStoresALikeOnTheUsersTip() throws Throwable {
        // Ann owns the tip and Bob likes it; the job then runs as Ann to fetch her notifications.
        String ann = signIn("Ann");
        server.app().addHotspot(String.format(CAFE, server.app().userId(ann)));
        signIn("Bob");
        WiFiMapApi.getInstance().sendVotes(new VotesParams(Collections.singletonList(new Vote(7, true, 0))));
        as(ann);
        new LoadNotificationsFromServerJob().onRun();
        assertEquals("Bob", NotificationsModel.getInstance().getAll().get(0).getName());
        assertTrue(Settings.isReadAllNotification());
    }

    @Test
    public void sendLikeRequestsJobSendsQueuedVotes() throws Throwable {
        signIn("Bob");
        // A queued vote on tip 7 with values -1 and 3; after sending, the queue must be empty and
        // the vote stored in Settings as a dislike with reason 3.
        LikeRequestsModel.getInstance().save(new LikeRequest(null, 7, -1, 3));
        new SendLikeRequestsJob().onRun();
        assertTrue(LikeRequestsModel.getInstance().getAll().isEmpty());
        assertEquals(Long.valueOf(7), Settings.getUserVotes().get(0).getTipId());
        assertFalse(Settings.getUserVotes().get(0).isLike());
        assertEquals(3, Settings.getUserVotes().get(0).getDislikeReason());
    }

    @Test
    public void loadScoreboardJobStoresScoreboardAndRank() throws Throwable {
        // Two users exist, Cid and Ann, so the scoreboard has two rows and Ann's rank is positive.
        server.app().addUser("Cid");
        signIn("Ann");
        new LoadScoreboardFromServerJob().onRun();
        assertEquals(2, Settings.getScoreboardData().size());
        assertTrue(Settings.getUserRank() > 0);
    }

    @Test
    public void loadUserJobsSaveTheServersUser() throws Throwable {
        String token = signIn("Ann");
        // The saved user is named "me" until this job stores the server's name.
        new LoadUserFromServerJob().onRun();
        assertEquals("Ann", Settings.getAuthUser().getName());
        // Resets the name to "me", so the profile job is checked on its own.
        as(token);
        new LoadUserProfileFromServerJob().onRun();
        assertEquals("Ann", Settings.getAuthUser().getName());
    }

    @Test
    public void registerInstallationJobStoresTheInstallationId() throws Throwable {
        // No sign-in is needed; the server is expected to assign a positive installation id.
        new RegisterInstallationJob().onRun();
        assertTrue(Settings.getInstallationId() > 0);
    }

    @Test
    public void registerForGcmJobStoresTheRegistrationId() throws Throwable {
        signIn("Ann");
        new RegisterForGcmJob().onRun();
        assertFalse(Settings.getGcmRegId().isEmpty());
    }

    @Test
    public void sendDataStatisticJobUploadsAndClearsSavedLogs() throws Throwable {
        // One saved free-access log, which the job must upload as one connection_logs record and
        // then clear.
        HotspotWifiParamsConnectionLogs log = new HotspotWifiParamsConnectionLogs();
        log.setSSID("CafeNet");
        List<HotspotWifiParamsConnectionLogs> logs = new ArrayList<>();
        logs.add(log);
        Settings.setSavedWifiFreeAccess(logs);
        new SendDataStatisticJob().onRun();
        assertTrue(Settings.getSavedWifiFreeAccess().isEmpty());
        assertEquals(1, server.app().received("connection_logs").size());
    }

    @Test
    public void searchJobsFindPlacesAndSendTheChoice() throws Throwable {
        server.app().addHotspot(String.format(CAFE, 1));
        // Registered only around the job and unregistered in finally, so the subscription can't
        // outlive this test even if the job throws.
        EventBus.getDefault().register(this);
        try {
            new SearchGooglePlacesJob("cafe").onRun();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The job posts a SearchResult whose first place is the cafe added above.
        GooglePlace place = ((SearchResult) events.get(0)).getPlaces().get(0);
        assertEquals("Cafe Central", place.name);
        // The chosen place goes back to the server as one search_data record.
        new SendSearchStatisticJob(new SearchDataParams(place, "cafe", null)).onRun();
        assertEquals(1, server.app().received("search_data").size());
    }

    @Test
    public void updateLocationByWifiJobLocatesByAKnownBssid() throws Throwable {
        // Stores the cafe locally by converting its server JSON entity into the model's entity.
        WiFiVenuesModel.getInstance().save(Converter.convertVenue(new Gson().fromJson(String.format(CAFE, 1), WiFiVenue.class)));
        WifiManager wifi = (WifiManager) WiFiMapApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager shadowWifi = Shadow.extract(wifi);
        // One scan result with the cafe's BSSID, so the job should set the recent location to the
        // cafe's latitude, 48.5.
        shadowWifi.setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("CafeNet", "aa:bb:cc:dd:ee:ff", "[ESS]", -50, 2412)));
        new UpdateLocationByWifiJob().onRun();
        assertEquals(48.5, WiFiMapApplication.getInstance().getRecentLocation().getLatitude(), 1e-9);
    }

    @Test
    public void loadTagManagerJobCopiesContainerValuesToSettings() throws Throwable {
        // Set true first, so reading false afterwards shows the job overwrote it from the
        // container.
        Settings.setWifiInformationService(true);
        new LoadTagManagerJob().onRun();
        assertTrue(GoogleTagManager.isContainerLoaded());
        // The bundled container has no STATISTICS_wifi_information_run_android, which reads as false.
        assertFalse(Settings.isWifiInformationService());
    }

    @Test
    public void baseJobStopsOnAuthAndClientErrorsAndRetriesNetworkErrors() throws Throwable {
        // "stale" is a token the server never issued, so the job's request fails with an auth
        // error.
        WiFiMapApplication.getInstance().saveUser(new AuthUser(1, "Ann", null, "stale", "Facebook"));
        LoadPurchasedCitiesFromServerJob job = new LoadPurchasedCitiesFromServerJob();
        // An auth failure is not rerun and sets authFailed.
        assertFalse(job.shouldReRunOnThrowable(failure(job)));
        assertTrue(job.authFailed);
        // Cancelling after an auth failure signs the user out.
        job.onCancel();
        assertFalse(WiFiMapApplication.getInstance().isLoggedIn());
        // Country 99 doesn't exist on the server, so the cities request fails with a client error
        // that is not an auth error and is not rerun.
        BaseJob unknownCountry = new LoadCitiesJob(99);
        ServerException notFound = (ServerException) failure(unknownCountry);
        assertTrue(notFound.isClientError() && !(notFound instanceof AuthException));
        assertFalse(unknownCountry.shouldReRunOnThrowable(notFound));
        // Port 1 on loopback, where no server is expected, turns the same request into a
        // ServerIOException, which is rerun.
        System.setProperty("wifimap.server", "http://127.0.0.1:1");
        Throwable offline = failure(unknownCountry);
        assertTrue(offline instanceof ServerIOException);
        assertTrue(unknownCountry.shouldReRunOnThrowable(offline));
    }

    /**
     * Runs the job and returns what it threw; a job that completes fails the test.
     */
    private static Throwable failure(BaseJob job) {
        try {
            job.onRun();
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("no failure");
    }
}
