/*
 * Stand-in for Google Play services' GeofenceStatusCodes (the Play services app is not here).
 */
package com.google.android.gms.location;

public final class GeofenceStatusCodes {
    public static final int SUCCESS = 0;
    public static final int ERROR = 13;
    public static final int GEOFENCE_NOT_AVAILABLE = 1000;
}
