/*
 * Checks, against a local server holding three hotspots, that the venue list on MainActivity's
 * search screen first shows the hotspots near a posted user location and then those around a place
 * chosen in search. It also checks that the progress bar follows the server-queue event. The list
 * helpers are shared static methods of VenuesListSearchFragmentTest. The server is started inside
 * the test and stopped in tearDown.
 */
package io.wifimap.wifimap.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.db.models.SquaresModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.events.WiFiVenuesServerQueueUpdated;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.ui.activities.MainActivity;
import io.wifimap.wifimap.ui.fragments.top.SearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchMapFragmentTest {

    /**
     * JSON template for one hotspot: %2$s reuses the name as the SSID, and %1$d puts the id as the
     * last digit of the BSSID. For example, id 1 with "Trocadero" gives ssid "Trocadero" and bssid
     * aa:00:00:00:00:01. An id above 9 would add a digit to the BSSID.
     */
    static final String HOTSPOT = "{\"id\":%d,\"name\":\"%s\",\"lat\":%s,\"lng\":%s,\"ssid\":\"%2$s\",\"bssid\":\"aa:00:00:00:00:0%1$d\",\"tips\":[]}";

    StandInServer server;

    @After
    public void tearDown() {
        // Cleared so a test run after this one does not inherit this test's wifimap.server value.
        System.clearProperty("wifimap.server");
        server.stop();
    }

    @Test
    public void theHotspotsAroundTheUserAndAroundASearchedPlaceReachTheList() throws Exception {
        Host.newEventBus();
        server = Host.startServer();
        server.app().addHotspot(String.format(HOTSPOT, 1, "Trocadero", "48.8616", "2.2893"));
        server.app().addHotspot(String.format(HOTSPOT, 2, "Orsay", "48.86", "2.3266"));
        server.app().addHotspot(String.format(HOTSPOT, 3, "Tokyo Tower", "35.6586", "139.7454"));
        // the database outlives a test's application: no venues and no area loaded yet
        WiFiVenuesModel.getInstance().deleteAll();
        SquaresModel.getInstance().clear();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = VenuesListSearchFragmentTest.venuesList(activity);

        // Trocadero and Orsay lie within a few kilometres of this point and Tokyo Tower does not,
        // so two rows are expected.
        EventBus.getDefault().post(new UserLocationUpdated(new LatLng(48.8584, 2.2945)));
        VenuesListSearchFragmentTest.awaitRows(list, 2);

        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        SearchPlace tokyo = new SearchPlace(new LatLng(35.6586, 139.7454), "Tokyo Tower", "tokyo", "Tokyo Tower");
        // Request code 1000 with RESULT_OK and the place under SEARCH_PLACE is how a chosen search
        // result is handed to the fragment.
        search.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("SEARCH_PLACE", tokyo));
        // Around the searched place only the one Tokyo hotspot is expected, so the list shrinks
        // from two rows to one.
        VenuesListSearchFragmentTest.awaitRows(list, 1);
        assertEquals("Tokyo Tower", VenuesListSearchFragmentTest.name(list, 0));
        // hidden once the jobs' queue is empty
        View progressBar = activity.findViewById(R.id.progressBar);
        // Waits for the load started by the search to finish before the queue event is posted by
        // hand.
        Host.runUntil(() -> progressBar.getVisibility() == View.GONE, 10);
        // the job's queue event while a load runs
        EventBus.getDefault().post(new WiFiVenuesServerQueueUpdated(false));
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }
}
