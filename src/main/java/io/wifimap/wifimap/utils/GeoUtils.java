package io.wifimap.wifimap.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public class GeoUtils {

    /** The address at the point (reverse geocoding), or null when the geocoder has none or fails. */
    public static Address getAddress(Context context, double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            ErrorReporter.logException(e);
            return null;
        }
    }
}
