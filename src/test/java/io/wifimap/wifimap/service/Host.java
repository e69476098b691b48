package io.wifimap.wifimap.service;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.GoogleTagManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandInServer;

/**
 * Puts the Robolectric host where the background jobs read it: Wi-Fi on and connected to an open
 * access point, two scan results, a location, and the stand-in server as the app's server.
 */
public class Host {
    public static final String SSID = "Cafe";
    public static final String BSSID = "aa:bb:cc:dd:ee:01";
    public static final double LAT = 52.52, LNG = 13.40;

    /**
     * Waits for the start-up job that copies the bundled Tag Manager values into Settings, so it
     * does not overwrite the settings a test makes.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 100 && !GoogleTagManager.isContainerLoaded(); i++) Thread.sleep(50);
        Thread.sleep(300);
    }

    /** The database outlives a test's application here, so each test starts from empty tables. */
    public static void clearData() {
        DaoSession session = DbHelper.getInstance().getDaoSession();
        for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[]{session.getWiFiVenueDao(), session.getNotificationDao(),
                session.getStatisticDao(), session.getSpeedTestDao(), session.getHotspotHistoryDao()}) {
            dao.deleteAll();
        }
    }

    public static NetworkInfo connectWifi() throws Exception {
        settle();
        clearData();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(SSID);
        shadowOf(info).setBSSID(BSSID);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult(SSID, BSSID, "[ESS]", -50), scanResult("Home", "aa:bb:cc:dd:ee:02", "[WPA2-PSK-CCMP][ESS]", -70)));
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Settings.setLastUserLocation(new LatLng(LAT, LNG));
        return network;
    }

    private static ScanResult scanResult(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = 2412;
        return result;
    }

    public static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("wifimap.server", server.baseUrl());
        return server;
    }

    /**
     * EventBus outlives a test's main looper: a delivery it queued there for a background post and
     * that the test's end dropped would hold back every later one, so a test that waits for such
     * posts starts a new default bus.
     */
    public static void newEventBus() throws Exception {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most the given seconds. */
    public static void runUntil(Callable<Boolean> condition, int seconds) throws Exception {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        fail("timed out");
    }
}
