/*
 * Checks Geometry.overlaps on LatLngBounds: a box crossing a's edge overlaps it, a distant box
 * does not, and a box wholly inside another overlaps it.
 */
package io.wifimap.wifimap.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    @Test
    public void boundsOverlapOnlyWhenACornerOfOneLiesInTheOther() {
        LatLngBounds a = new LatLngBounds(new LatLng(0, 0), new LatLng(1, 1));
        // The second box spans latitude 0.5 to 2 and longitude -1 to 0.5, so its corner (0.5, 0.5)
        // lies inside a.
        assertTrue(Geometry.overlaps(a, new LatLngBounds(new LatLng(0.5, -1), new LatLng(2, 0.5))));
        assertFalse(Geometry.overlaps(a, new LatLngBounds(new LatLng(5, 5), new LatLng(6, 6))));
    }

    @Test
    public void boundsLyingInsideOtherBoundsOverlapThem() {
        LatLngBounds inner = new LatLngBounds(new LatLng(0.4, 0.4), new LatLng(0.6, 0.6));
        // Each corner of inner, from 0.4 to 0.6 on both axes, lies inside the unit box.
        assertTrue(Geometry.overlaps(inner, new LatLngBounds(new LatLng(0, 0), new LatLng(1, 1))));
    }
}
