/*
 * Drives the venue list on MainActivity's search screen through Robolectric. Venues saved in the
 * database, or networks put in the shadow WifiManager's scan results, are listed after a
 * UserLocationUpdated event and then sorted, filtered, tapped or connected to. setUp empties the
 * venue table before the activity is built and turns Wi-Fi on. Each test waits for rows with
 * awaitRows, which steps the main looper because the rows are built off the main thread. The
 * static helpers are also used by SearchMapFragmentTest.
 */
package io.wifimap.wifimap.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.events.WiFiVenuesServerQueueUpdated;
import io.wifimap.wifimap.ui.activities.DetailsActivity;
import io.wifimap.wifimap.ui.activities.MainActivity;
import io.wifimap.wifimap.ui.fragments.top.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VenuesListSearchFragmentTest {

    /**
     * The user location for every test; saved venues are placed due north of it.
     */
    static final LatLng HERE = new LatLng(48.8584, 2.2945);

    MainActivity activity;
    WifiManager wifiManager;

    @Before
    public void setUp() {
        // Done before the activity is built so only the venues a test saves itself can be listed.
        WiFiVenuesModel.getInstance().deleteAll();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        wifiManager = activity.getWiFiManager();
        wifiManager.setWifiEnabled(true);
    }

    /** The venue list fragment on MainActivity's search screen. */
    static VenuesListSearchFragment venuesFragment(MainActivity activity) {
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        // The list is looked up in the SearchFragment's child fragment manager, not in the
        // activity's.
        return (VenuesListSearchFragment) search.getChildFragmentManager().findFragmentById(R.bool.search_venues_container);
    }

    /** The venue list on MainActivity's search screen. */
    static ListView venuesList(MainActivity activity) {
        return venuesFragment(activity).listView;
    }

    /** Runs the main looper, its clock too, until the list holds count rows (the list is built on a background thread). */
    static void awaitRows(ListView list, int count) throws InterruptedException {
        // At most 500 rounds, each a 10 ms sleep plus a 10 ms step of the main looper's clock, so
        // about 5 s in all. If the count is still wrong, the assert below fails showing the count
        // reached.
        for (int i = 0; i < 500 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    static WiFiVenue venue(long id, String name, double north, Double speed) {
        // Latitude is HERE plus north degrees and longitude is unchanged. The BSSID ends in the
        // id, so id 2 gives 00:00:00:00:00:02. speed may be null.
        WiFiVenue venue = new WiFiVenue(id, name, "", HERE.latitude + north, HERE.longitude, 0.0, name, "00:00:00:00:00:0" + id,
                null, null, null, null, null, 0L, speed, null, null, null, null);
        WiFiVenuesModel.getInstance().save(venue);
        return venue;
    }

    static String name(ListView list, int row) {
        return ((WiFiVenue) list.getAdapter().getItem(row)).getName();
    }

    @Test
    public void savedVenuesNearTheUserAreListedAsTheSortPanelSays() throws Exception {
        // 0.001° of latitude is about 110 m, 0.01° about 1.1 km and 0.02° about 2.2 km, so
        // distance order is near, middle, far. Their speeds are none, 0.5 and 5.0.
        venue(1, "far", 0.02, 5.0);
        venue(2, "near", 0.001, null);
        venue(3, "middle", 0.01, 0.5);
        ListView list = venuesList(activity);

        EventBus.getDefault().post(new UserLocationUpdated(HERE));
        awaitRows(list, 3);
        assertEquals(Arrays.asList("near", "middle", "far"), Arrays.asList(name(list, 0), name(list, 1), name(list, 2)));
        // the state views follow the rows shown: no empty-list message under them
        assertEquals(View.GONE, activity.findViewById(R.bool.venues_message_text).getVisibility());
        // The counter shows the row count followed by a space.
        assertEquals("3 ", ((TextView) activity.findViewById(R.id.mainFragmentTvHotspotsAroundMe)).getText().toString());

        // speed: only venues at least as fast as the speed setting (1 Mbit/s)
        activity.findViewById(R.id.relativeLayoutSortSpeed).performClick();
        // Of the speeds 5.0, null and 0.5, only far's 5.0 reaches 1, so a single row stays.
        awaitRows(list, 1);
        assertEquals("far", name(list, 0));

        // a saved venue opens its details
        list.performItemClick(null, 0, 0);
        // Robolectric records the started intent instead of launching it, so the target class is
        // read from it.
        assertEquals(DetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static ScanResult scan(String ssid, String bssid, String capabilities) {
        // Every scan has signal level -50 dBm at 2412 MHz, so only SSID, BSSID and capabilities
        // tell networks apart.
        return ShadowScanResult.newInstance(ssid, bssid, capabilities, -50, 2412);
    }

    /** Puts these networks in range, lists them around the user and taps row 0. */
    ListView tapRow0Of(ScanResult... inRange) throws InterruptedException {
        shadowOf(wifiManager).setScanResults(Arrays.asList(inRange));
        ListView list = venuesList(activity);
        EventBus.getDefault().post(new UserLocationUpdated(HERE));
        // One row is expected per network put in range.
        awaitRows(list, inRange.length);
        list.performItemClick(null, 0, 0);
        return list;
    }

    @Test
    public void tappingAnOpenNetworkConnectsToIt() throws Exception {
        tapRow0Of(scan("Cafe", "0a:00:00:00:00:01", "[ESS]"));

        WifiConfiguration added = wifiManager.getConfiguredNetworks().get(0);
        // "[ESS]" carries no security flag, so the network is added at once, with its SSID in
        // quotes as WifiConfiguration stores it.
        assertEquals("\"Cafe\"", added.SSID);
        // first of the last-enabled pair is a network id; it must be the one just added.
        assertEquals(added.networkId, (int) shadowOf(wifiManager).getLastEnabledNetwork().first);
    }

    @Test
    public void aSecuredUnknownNetworkAsksForAPasswordOfEightCharacters() throws Exception {
        tapRow0Of(scan("Home", "0a:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText password = (EditText) dialog.findViewById(R.id.edittext_password);
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Seven characters leave OK disabled; the eighth enables it.
        password.setText("1234567");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        password.setText("12345678");
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper before the configuration is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("\"12345678\"", wifiManager.getConfiguredNetworks().get(0).preSharedKey);
    }

    @Test
    public void aWepNetworkTakesTheTypedKeyAsWep() throws Exception {
        tapRow0Of(scan("Old", "0a:00:00:00:00:04", "[WEP][ESS]"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_password)).setText("0123456789");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WifiConfiguration added = wifiManager.getConfiguredNetworks().get(0);
        // The ten characters typed are stored in quotes as WEP key 0, with key management NONE as
        // WEP uses.
        assertEquals("\"0123456789\"", added.wepKeys[0]);
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }

    @Test
    public void theConnectedNetworkLeadsTheListAndATapOnItDoesNothing() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("OfficeNet");
        shadowOf(info).setBSSID("0a:00:00:00:00:03");
        shadowOf(wifiManager).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Together with the WifiInfo above, this reports an active Wi-Fi connection to OfficeNet
        // with BSSID 0a:00:00:00:00:03.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ListView list = tapRow0Of(scan("OpenCafe", "0a:00:00:00:00:01", "[ESS]"),
                scan("Bar", "0a:00:00:00:00:02", "[ESS]"), scan("OfficeNet", "0a:00:00:00:00:03", "[ESS]"));
        // OfficeNet is scanned last, yet it is expected in row 0.
        assertEquals("OfficeNet", ((WiFiVenue) list.getAdapter().getItem(0)).getSsid());
        // Tapping the connected row must add no network configuration.
        assertTrue(wifiManager.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void theSpinnerStopsOnceNoServerLoadIsLeft() {
        VenuesListSearchFragment list = venuesFragment(activity);
        // LoadWiFiVenuesFromServerJob posts count == 0: false while a load is pending, true once none is left
        EventBus.getDefault().post(new WiFiVenuesServerQueueUpdated(false));
        // The check follows the post with no looper step, so the bar must change while the event
        // is being posted.
        assertEquals(View.VISIBLE, list.progressBar.getVisibility());
        EventBus.getDefault().post(new WiFiVenuesServerQueueUpdated(true));
        assertEquals(View.GONE, list.progressBar.getVisibility());
    }
}
