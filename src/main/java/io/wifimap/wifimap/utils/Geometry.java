/*
 * Distance, bounds and sorting helpers for map coordinates. Distances use the spherical law of
 * cosines on a 6,366 km radius. The bounds helpers build and expand LatLngBounds and test whether
 * two overlap, including bounds that cross the 180 degree meridian. Venues are sorted by Android
 * Location distance. Airports are sorted by planar distance after a Web Mercator projection.
 */
package io.wifimap.wifimap.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.geometry.Point;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.dbairport.entities.Airport;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Geometry {

    private static final HashMap<Long, Double> distanceCache = new HashMap<>();
    private static final Object lock = new Object();

    /**
     * Wraps only once, so it handles inputs between -540 and 540.
     */
    private static double normalizeLongitude(double longitude) {
        // normalize longitude to stay between -180 and 180
        if (longitude > 180)
            longitude -= 360;
        else if (longitude < -180)
            longitude += 360;
        return longitude;
    }

    /**
     * Takes degrees and returns metres. The sum below is the cosine of the central angle, with
     * cos(lng1 - lng2) expanded into a cos·cos + sin·sin form. Clamping to [-1, 1] keeps acos from
     * returning NaN when rounding pushes the value past 1, as can happen for identical points.
     * Example: one degree of latitude apart gives about 111,100 m.
     */
    public static double greatCircleDistance(double lat1, double lng1, double lat2, double lng2) {
        // inputs are in degrees. we need radians
        lat1 = lat1/(180/3.1415927f); lng1 = lng1/(180/3.1415927f); lat2 = lat2/(180/3.1415927f); lng2 = lng2/(180/3.1415927f);

        // calculate distance
        double distance = 6366000 * Math.acos(Math.max(-1.0, Math.min(1.0, Math.cos(lat1) * Math.cos(lng1) * Math.cos(lat2) * Math.cos(lng2) + Math.cos(lat1) * Math.sin(lng1) * Math.cos(lat2) * Math.sin(lng2) + Math.sin(lat1) * Math.sin(lat2))));

        return distance;


    }

    public static double distanceBetween(LatLng a, Location b) {
        return greatCircleDistance(a.latitude, a.longitude, b.getLatitude(), b.getLongitude());
    }

    public static double distanceBetween(LatLng a, LatLng b) {
        return greatCircleDistance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    private static double squaredDistance(Point p1, Point p2) {
        double xDist = p1.x - p2.x;
        double yDist = p1.y - p2.y;
        return xDist * xDist + yDist * yDist;
    }

    public static LatLng toLatLng(Location location) {
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    public static LatLngBounds boundsAround(LatLng center, double radius) {
        if (center == null) return null;
        // Each corner lies radius/2 away along a diagonal, so the box's diagonal, not its side, is
        // about radius long.
        LatLng ne = SphericalUtil.computeOffset(center, radius / 2, 45.0);
        LatLng sw = SphericalUtil.computeOffset(center, radius / 2, 225.0);
        LatLngBounds area = new LatLngBounds(sw, ne);
        return area;
    }

    public static LatLngBounds expandBounds(LatLngBounds bounds, double expandMultiplier) {
        double latDiff = bounds.northeast.latitude - bounds.southwest.latitude;
        double lngDiff = 0;
        if (bounds.northeast.longitude >= bounds.southwest.longitude) {
            lngDiff = bounds.northeast.longitude - bounds.southwest.longitude;
        } else {
            // When the bounds cross the 180 degree meridian, the east longitude is below the west
            // one. The width is then found by going through 180. Example: west 170, east -170
            // gives 10 + 10 = 20 degrees.
            lngDiff = bounds.northeast.longitude - (-180) + (180 - bounds.southwest.longitude);
        }

        // Each side moves out by the multiplier times the span, so the width becomes (1 +
        // 2·multiplier) times the original. Example: 0.5 doubles it. Latitude is clamped to ±89,
        // and longitude is wrapped once.
        LatLng newSw = new LatLng(
                clampLatitude(bounds.southwest.latitude - latDiff * expandMultiplier),
                normalizeLongitude(bounds.southwest.longitude - lngDiff * expandMultiplier));
        LatLng newNe = new LatLng(
                clampLatitude(bounds.northeast.latitude + latDiff * expandMultiplier),
                normalizeLongitude(bounds.northeast.longitude + lngDiff * expandMultiplier));

        LatLngBounds expandedBounds = new LatLngBounds(newSw, newNe);

        return expandedBounds;
    }

    public static LatLngBounds boundsOf(Collection<WiFiVenue> venues) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (WiFiVenue v : venues) {
            builder.include(v.getPosition());
        }
        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, as
        // happens when venues is empty.
        return builder.build();
    }

    public static void sortByDistance(List<WiFiVenue> venues, LatLng center) {
        if (center == null) return;
        synchronized (lock) {
            // The comparator uses Location.distanceTo, which measures on the WGS84 ellipsoid, and
            // creates new Location objects on every comparison. The shared lock allows only one
            // sort through this method at a time.
            final Location location = toLocation(center);
            Collections.sort(venues, new Comparator<WiFiVenue>() {
                @Override
                public int compare(WiFiVenue v1, WiFiVenue v2) {
                    return Float.compare(location.distanceTo(toLocation(v1.getPosition())), location.distanceTo(toLocation(v2.getPosition())));
                }
            });
        }
    }

    public static boolean overlaps(LatLngBounds a, LatLngBounds b) {
        // The latitude ranges must meet, edges included. For longitude, either b's west edge lies
        // within a's span or a's west edge lies within b's. Each probe point uses the containing
        // bounds' own south latitude, so only longitude decides it, and contains handles spans
        // that cross the meridian.
        return a.southwest.latitude <= b.northeast.latitude && b.southwest.latitude <= a.northeast.latitude
                && (a.contains(new LatLng(a.southwest.latitude, b.southwest.longitude))
                || b.contains(new LatLng(b.southwest.latitude, a.southwest.longitude)));
    }

    private static double clampLatitude(double latitude) {
        // Clamps to ±89 rather than ±90.
        return Math.max(Math.min(latitude, 89.0), -89.0);
    }


    private static Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set, which is all that distanceTo reads.
        Location center = new Location("");
        center.setLatitude(latLng.latitude);
        center.setLongitude(latLng.longitude);
        return center;
    }


    public static void sortAirportsByDistance(List<Airport> airports, LatLng start) {
        // Each airport is projected once and its distance is stored by id, so the comparator never
        // projects again. Squared distance gives the same order as distance without a square root.
        // Airports with the same id share one entry.
        final HashMap<Long, Double> distances = new HashMap<>();
        Point p1 = toWebMercator(start);
        for (Airport a : airports) {
            Long id = a.getId();
            if (!distances.containsKey(id)) {
                Point p2 = toWebMercator(a.toLatLng());
                distances.put(id, squaredDistance(p1, p2));
            }
        }
        Collections.sort(airports, new Comparator<Airport>() {
            @Override
            public int compare(Airport lhs, Airport rhs) {
                return distances.get(lhs.getId()).compareTo(distances.get(rhs.getId()));
            }
        });
    }

    private static Point toWebMercator(LatLng coordinate) {
        double lng = coordinate.longitude;
        // ±85.0511287798 is the Web Mercator latitude limit. Past it, tan grows without bound
        // toward the poles.
        double lat = Math.max(Math.min(85.0511287798, coordinate.latitude), -85.0511287798);
        double x = Math.toRadians(lng);
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        return new Point(x, y);
    }
}
