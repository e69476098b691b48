/*
 * Checks that SquaresModel keeps one timestamp per map square, a later save replacing the earlier
 * one, and returns 0 for bounds never saved.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SquaresModelTest {

    @Test
    public void squareTimestampIsKeptPerBoundsAndReplaced() {
        SquaresModel model = SquaresModel.getInstance();
        model.clear();
        LatLngBounds square = new LatLngBounds(new LatLng(55.1, 37.2), new LatLng(55.2, 37.3));
        // Shares only a corner with square, so it must not match the saved entry.
        LatLngBounds other = new LatLngBounds(new LatLng(55.2, 37.3), new LatLng(55.3, 37.4));

        model.saveSquare(square, 1000L);
        model.saveSquare(square, 2000L);

        assertEquals(2000L, model.getTimestamp(square));
        assertEquals(0L, model.getTimestamp(other));
    }
}
