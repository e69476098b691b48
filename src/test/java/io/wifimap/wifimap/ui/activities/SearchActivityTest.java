/*
 * Types a query into SearchActivity while the server holds one hotspot, and waits for the results
 * list to fill. The test taps the first result and checks that the activity returns RESULT_OK with
 * a SearchPlace. That place must carry the hotspot's name, place id and latitude, along with a
 * non-empty query.
 */
package io.wifimap.wifimap.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.ui.SearchPlace;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        System.clearProperty("wifimap.server");
        server.stop();
    }

    @Test
    public void aTappedPlaceGoesBackAsTheSearchPlace() throws Exception {
        // This is the only hotspot on the server, so position 0 of the results must be it.
        server.app().addHotspot("{\"id\":5,\"name\":\"Eiffel Tower\",\"lat\":48.8584,\"lng\":2.2945,\"google_place_id\":\"eiffel\"}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_query)).setText("eiffel");
        ListView results = (ListView) activity.findViewById(R.id.search_results);
        // Polls up to 500 times with 10 ms sleeps, idling the main looper each time, until the
        // results adapter has a row.
        for (int i = 0; i < 500 && results.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // No view or id is needed for the click. The activity reacts to position 0.
        results.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SearchPlace place = shadowOf(activity).getResultIntent().getParcelableExtra("SEARCH_PLACE");
        assertEquals("Eiffel Tower", place.name);
        assertEquals("eiffel", place.placeId);
        assertEquals(48.8584, place.latLng.latitude, 1e-9);
        // The test checks only that the query is not empty, not what it equals.
        assertFalse(place.query.isEmpty());
    }
}
