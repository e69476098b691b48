/*
 * Checks the airports bundled with the app: a bounds query near London finds only Heathrow, lookup
 * by ids skips unknown ids, and one airport is read by id.
 */
package io.wifimap.wifimap.dbairports.models;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.dbairport.entities.Airport;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AirportsModelTest {

    @Test
    public void bundledAirportsAreFoundByBoundsAndIds() {
        AirportsModel model = AirportsModel.getInstance();
        List<Airport> nearLondon = model.findInBounds(new LatLngBounds(new LatLng(51, -1), new LatLng(52, 0)));
        assertEquals(1, nearLondon.size());
        assertEquals("Heathrow Airport", nearLondon.get(0).getName());
        // Id 999 has no airport, so two of the three ids are returned.
        assertEquals(2, model.getByIds(Arrays.asList(1L, 2L, 999L)).size());
        assertEquals(-33.9399, model.getAirport(11).getLatitude(), 1e-9);
    }
}
