/*
 * Tests the top search fragment on MainActivity against a local server. A place picked from search
 * fills the place panel with city, country, local time, currency and weather from the server's
 * country data, and back ends the search. The update and start-saving-money buttons start their
 * activities. setUp starts the server before building the activity, and idles the main looper so
 * start-up work has run before the SearchFragment is looked up. tearDown clears the wifimap.server
 * property and stops the server.
 */
package io.wifimap.wifimap.ui.fragments.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.ui.activities.FirstTimeAutoconnectActivity;
import io.wifimap.wifimap.ui.activities.MainActivity;
import io.wifimap.wifimap.ui.activities.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    StandInServer server;
    MainActivity activity;
    SearchFragment search;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-looper work posted while the activity was set up.
        shadowOf(Looper.getMainLooper()).idle();
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    @After
    public void tearDown() {
        System.clearProperty("wifimap.server");
        server.stop();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingASearchResultFillsThePlacePanel() throws Exception {
        // One country with one city. The city's time_zone_offset of 3600 s is one hour, and its
        // weather has code 48 and 21 °C. The hotspot added below links to this city through
        // city_id 10.
        server.app().addCountry("{\"id\":1,\"name\":\"France\",\"code\":\"FR\",\"currency_symbol\":\"€\",\"currency_code\":\"EUR\","
                + "\"cities\":[{\"id\":10,\"name\":\"Paris\",\"center_lat\":48.85,\"center_lng\":2.35,\"time_zone_offset\":3600,"
                + "\"weather\":{\"code\":\"48\",\"temp_c\":21}}]}");
        server.app().addHotspot("{\"id\":5,\"name\":\"Eiffel Tower\",\"lat\":48.8584,\"lng\":2.2945,\"city_id\":10,\"google_place_id\":\"eiffel\"}");
        Settings.setUserCountry("fr");
        SearchPlace place = new SearchPlace(new LatLng(48.8584, 2.2945), "Eiffel Tower", "eiffel", "eiffel");
        // Request code 1000 with RESULT_OK and the place under SEARCH_PLACE is the result the
        // fragment handles.
        search.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("SEARCH_PLACE", place));
        View panel = activity.findViewById(R.id.mainSearchTopPanel);
        // Polls up to 500 times, 10 ms apart, idling the main looper each time, until the panel is
        // visible.
        for (int i = 0; i < 500 && panel.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Name, city and country are expected joined by comma and space.
        assertEquals("Eiffel Tower, Paris, France", text(R.id.mainSearchTopTextViewPlase));
        // Only the HH:MM shape is checked, since the clock value depends on when the test runs.
        assertTrue(text(R.id.mainSearchTopTextViewTime).matches("\\d\\d:\\d\\d"));
        // The 3600 s offset is expected as whole hours: (GMT+1).
        assertEquals("(GMT+1)", text(R.id.mainSearchTopTextViewTime2));
        assertEquals("€", text(R.id.mainSearchTopTextViewCurrency));
        assertEquals("(EUR)", text(R.id.mainSearchTopTextViewCurrency2));
        assertEquals("+21℃", text(R.id.mainSearchTopTextViewWeather2));
        // code 48 is past the icon table (0 to 47): the fallback glyph
        assertEquals("\uf077", text(R.id.mainSearchTopTextViewWeather));
        assertEquals("Eiffel Tower", search.getTitle());

        // back ends the search
        assertTrue(search.onBackPressed());
        // Once back has been handled, the title returns to the app's own name.
        assertEquals("WiFi Map", search.getTitle());
    }

    @Test
    public void updateAndStartSavingMoneyButtonsOpenTheirScreens() {
        activity.getRelativeLayoutUpdateButton().performClick();
        assertEquals(UpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.buttonMainStartSavingMoney).performClick();
        assertEquals(FirstTimeAutoconnectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlaceWithNoCountryOrLocalityStillShowsItsName() throws Exception {
        // This hotspot has no city_id, so the panel has no city or country to add after the name.
        server.app().addHotspot("{\"id\":6,\"name\":\"Louvre\",\"lat\":48.8606,\"lng\":2.3376,\"google_place_id\":\"louvre\"}");
        SearchPlace place = new SearchPlace(new LatLng(48.8606, 2.3376), "Louvre", "louvre", "louvre");
        search.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("SEARCH_PLACE", place));
        // Polls the same way as above, until the place text is no longer empty.
        for (int i = 0; i < 500 && text(R.id.mainSearchTopTextViewPlase).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Louvre", text(R.id.mainSearchTopTextViewPlase));
    }
}
