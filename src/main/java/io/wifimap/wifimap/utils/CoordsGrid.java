/*
 * Maps coordinates onto a fixed grid of square cells 0.0501 degrees on a side, with south-west
 * corners at multiples of 0.0501. cellBounds snaps a point to the cell that holds it.
 * neighbouringCells probes the cell's centre and the eight positions one step away, and keeps the
 * cells that overlap the given one. clusterIntoCells reduces a list of venues to the cells that
 * cover their positions.
 */
package io.wifimap.wifimap.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.wifimap.wifimap.db.entities.WiFiVenue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CoordsGrid {

    /**
     * Rounds down to a multiple of 501 ten-thousandths. Example: 0.1234 gives 1234, which is 232
     * past 1002, so the result is 0.1002. Example: -0.01 gives -100, which wraps to 401 past -501,
     * so the result is -0.0501.
     */
    private static double snapToGrid(double latLng) {
        return truncateScaled(alignDown(latLng, 501, 10000), 10000);
    }

    /**
     * Scales the value, truncates it toward zero and scales it back, which drops any digits beyond
     * the scale.
     */
    private static double truncateScaled(double value, double scale) {
        return ((int) (value * scale)) / scale;
    }

    private static double alignDown(double value, int mod, double scale) {
        int intValue = (int) Math.floor(value * scale);
        int valueMod = intValue % mod;
        if (valueMod < 0) {
            valueMod += mod; // Java's % keeps the sign of the dividend
        }
        intValue -= valueMod;
        return intValue / scale;
    }

    public static LatLngBounds cellBounds(LatLng latLng) {
        double south = snapToGrid(latLng.latitude);
        double west = snapToGrid(latLng.longitude);
        // The cell side equals the grid step, so neighbouring cells share edges and leave no gaps.
        return new LatLngBounds(new LatLng(south, west), new LatLng(south + 0.0501, west + 0.0501));
    }

    public static List<LatLngBounds> neighbouringCells(LatLngBounds cell) {
        // A null cell gives null, not an empty list.
        if (cell == null) return null;
        LatLng center = cell.getCenter();
        int[][] neighbours = new int[][] { { 0, 0 }, { -1, 0 }, { +1, 0 }, { 0, -1 }, { 0, +1 }, { +1, +1 }, { -1, -1 }, { +1, -1 }, { -1, +1 } };
        List<LatLngBounds> cells = new ArrayList<>();
        for (int[] neighbour : neighbours) {
            // Moving the centre by one grid step in latitude and/or longitude lands inside an
            // adjacent cell, which cellBounds then snaps. The 0,0 entry gives the cell that holds
            // the centre.
            LatLngBounds bounds = cellBounds(new LatLng(center.latitude + neighbour[0] * 0.0501, center.longitude + neighbour[1] * 0.0501));
            if (boundsOverlap(bounds, cell)) {
                cells.add(bounds);
            }
        }
        return cells;
    }

    private static boolean boundsOverlap(LatLngBounds a, LatLngBounds b) {
        return Geometry.overlaps(a, b);
    }

    public static List<LatLngBounds> clusterIntoCells(List<WiFiVenue> venues) {
        // The loop below removes points from this list as their cells are found.
        List<LatLng> latLngs = new LinkedList<>(Lambda.map(venues, new Lambda.Function<WiFiVenue, LatLng>() {
            @Override
            public LatLng get(WiFiVenue input) {
                return input.getPosition();
            }
        }));
        List<LatLngBounds> cells = new ArrayList<>();
        while (!latLngs.isEmpty()) {
            // Takes the last remaining point, builds its cell and removes every point that cell
            // contains. A point is therefore never handled twice, and each cell is added once.
            // Example: three venues, two of them in one cell, give two cells.
            final LatLngBounds cell = cellBounds(latLngs.remove(latLngs.size() - 1));
            Lambda.removeMatching(latLngs, new Lambda.Predicate<LatLng>() {
                @Override
                public boolean test(LatLng input) {
                    return cell.contains(input);
                }
            });
            cells.add(cell);
        }
        return cells;
    }
}
