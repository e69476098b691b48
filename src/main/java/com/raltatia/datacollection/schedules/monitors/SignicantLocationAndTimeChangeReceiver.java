/*
 * Each time checkSignificantChange is called while monitoring is enabled, it decides whether the
 * device has moved more than 30 metres from the last saved position and whether at least ten
 * minutes have passed since the last saved time. Only when both hold does it save the new position
 * and time to shared preferences and send SIGNIFICANT_LOCATION_AND_TIME_CHANGE. The reference
 * point is kept in preferences, so it outlives the process, while enabled is kept only in memory.
 * The position comes from LocationMeasurementResult.getLastLocation; this class registers no
 * location listener itself.
 */
package com.raltatia.datacollection.schedules.monitors;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.base.LocationMeasurementResult;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.Utils;

public class SignicantLocationAndTimeChangeReceiver implements EventMonitor {

    private static SignicantLocationAndTimeChangeReceiver instance;
    private static final String tag = SignicantLocationAndTimeChangeReceiver.class.getSimpleName();
    /**
     * Kept in memory only, so after a process restart checks do nothing until startMonitoring runs
     * again.
     */
    private static boolean enabled = false;

    private SignicantLocationAndTimeChangeReceiver() {
        instance = this;
    }

    public static SignicantLocationAndTimeChangeReceiver getInstance() {
        if (instance == null) {
            instance = new SignicantLocationAndTimeChangeReceiver();
        }
        return instance;
    }

    /**
     * Plain holder used both for the current fix and for the coordinates read back from
     * preferences.
     */
    private static class LatLng {
        double lat;
        double lng;

        LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        LatLng(Location location) {
            this.lat = location.getLatitude();
            this.lng = location.getLongitude();
        }
    }

    /**
     * One minute in milliseconds, the unit of System.currentTimeMillis.
     */
    private static final int MINUTE = 1000 * 60;

    // Significant once at least ten minutes have passed since the last saved time
    private static boolean isTimeSignificant(long currentTime) {
        // The first clause rejects a current time earlier than the saved one. With nothing saved
        // the last time is 0, so any real clock value passes. Example: saved time 1,000,000 and
        // current time 1,600,000 differ by 600,000, exactly ten minutes, so the time counts as
        // significant.
        return currentTime >= getLastTime() && currentTime - getLastTime() >= 10 * MINUTE;
    }

    // Significant once more than 30 metres away from the last saved location
    private static boolean isLocationSignificant(final LatLng newLoc) {
        // With nothing saved the reference is 0,0, so the first fix almost anywhere is more than
        // 30 m from it.
        final LatLng lastLoc = getLastLocation();
        final float[] results = new float[1];
        // distanceBetween writes the distance in metres into results[0]; a one-element array is
        // enough because no bearings are requested.
        Location.distanceBetween(newLoc.lat, newLoc.lng, lastLoc.lat, lastLoc.lng, results);
        final float distanceInMeters = results[0];
        // Strictly greater, so a move of exactly 30 m does not count.
        final boolean isSignificant = distanceInMeters > 30;

        return isSignificant;
    }

    private static void saveLastTime(long newTime) {
        final SharedPreferences prefs = Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext);
        // commit writes synchronously, so the time is stored before the event is sent.
        prefs.edit().putLong("pref_significant_change_last_time", newTime).commit();
    }

    private static void saveLastLocation(final LatLng newLoc) {
        if (newLoc == null) {
            return;
        }
        final SharedPreferences prefs = Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext);
        final SharedPreferences.Editor editor = prefs.edit();
        // Coordinates are narrowed to float for storage, and getLastLocation reads these narrowed
        // values back.
        editor.putFloat("pref_significant_change_last_lat", (float) newLoc.lat);
        editor.putFloat("pref_significant_change_last_lng", (float) newLoc.lng);
        editor.commit();
    }

    public static void checkSignificantChange() {
        if (!enabled) {
            return;
        }

        // Without a fix nothing is compared or saved.
        final Location location = LocationMeasurementResult.getLastLocation();
        if (location == null) {
            return;
        }

        final long currentTime = System.currentTimeMillis();
        final LatLng newLocation = new LatLng(location);

        // Both tests must pass. If either fails, the saved reference stays as it was, so distance
        // and time keep being measured from the last event. Example: a fix 40 m away only four
        // minutes after the last event saves nothing, and the same fix checked seven minutes later
        // fires.
        if (isLocationSignificant(newLocation)
                && isTimeSignificant(currentTime)) {
            // The new reference is saved before sending, so any check that runs while the event is
            // handled compares against it.
            saveLastLocation(newLocation);
            saveLastTime(currentTime);
            RoutineManager.sendEventToService(ScheduleManager.Event.SIGNIFICANT_LOCATION_AND_TIME_CHANGE, new Intent());
        }
    }

    private static LatLng getLastLocation() {
        SharedPreferences prefs = Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext);
        // Defaults of 0 are used when nothing has been saved yet.
        float lat = prefs.getFloat("pref_significant_change_last_lat", 0);
        float lng = prefs.getFloat("pref_significant_change_last_lng", 0);
        return new LatLng(lat, lng);
    }

    private static long getLastTime() {
        SharedPreferences prefs = Utils.getSharedPreferences(RaltaTiaNdcSdk.appContext);
        // 0 when nothing has been saved, which makes the time test pass for any real clock value.
        long ret = prefs.getLong("pref_significant_change_last_time", 0);
        return ret;
    }

    @Override
    public void startMonitoring() {
        enabled = true;
    }

    @Override
    public void stopMonitoring() {
        enabled = false;
    }

}
