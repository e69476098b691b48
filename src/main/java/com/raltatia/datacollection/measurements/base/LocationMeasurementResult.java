/*
 * Holds one location reading with its derived age, the location-settings status and the mock flag,
 * and turns them into database column values keyed by the SaveableField enum, either plain or
 * suffixed per session point. The same fields are written to shared preferences as strings by
 * saveToPreferences and read back by fromSavedPreferences, where the string "null" marks a missing
 * value. setLocation computes a clamped age and records the fix in a static field that
 * LocationMeasurement.start reads to seed new results.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.Utils;

import java.util.List;

public class LocationMeasurementResult implements Saveable, SessionSaveable {
    /**
     * Age of the fix in milliseconds, kept within int range by setLocation because the LOC_AGE
     * column is declared as Integer.
     */
    protected long ageMs;
    private Location location;
    /**
     * Null until a settings status arrives; isLocationEnabled reports null as true, while the
     * database receives the null itself.
     */
    private Boolean locationEnabled;
    private Boolean mockingEnabled;
    /**
     * Set on every setLocation call, and read by LocationMeasurement.start to decide whether a
     * new request is needed.
     */
    private static Location lastLocation;

    /**
     * Missing keys and a stored "null" both become "0", so the parsers below yield zero. Example:
     * a latitude saved while there was no location is "null" and restores as 0.0.
     */
    private static String getPrefValue(SharedPreferences locationSettings, String key) {
        String val = locationSettings.getString(key, "0");
        if (val.equals("null")) {
            val = "0";
        }

        return val;
    }

    /** False when saveToPreferences wrote "null" for the field, so the restored Location leaves it unset. */
    private static boolean isSaved(SharedPreferences locationSettings, String key) {
        return !"null".equals(locationSettings.getString(key, "0"));
    }

    /**
     * Each constant names a column, its value type and the minimum database version from which it
     * exists, handed to DbUtils through getVersion; LOC_ENABLED and LOC_MOCKING_ENABLED carry
     * higher values than the rest.
     */
    public enum SaveableField implements DbField {
        LOC_ACCURACY(3000000, Float.class),
        LOC_AGE(3000000, Integer.class),
        ALTITUDE(3000000, Float.class),
        LOC_BEARING(3000000, Float.class),
        LOC_SPEED(3000000, Float.class),
        LATITUDE(3000000, Double.class),
        LONGITUDE(3000000, Double.class),
        LOC_PROVIDER(3000000, String.class),
        LOC_SAT(3000000, Integer.class),
        LOC_ENABLED(3008000, Boolean.class),
        LOC_MOCKING_ENABLED(3009000, Boolean.class);

        final Class valueType;
        final int minVersion;

        SaveableField(int minVersion, Class java) {
            this.valueType = java;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return minVersion;
        }
    }

    // Columns 'meta'
    public static String getColumnNames(DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumns(SaveableField.values(), addSuffixes);
    }

    public static List<String> getColumnNamesRange(int minDbVersion, int maxDbVersion,
                                                            String tableName, DbUtils.AddSuffixes addSuffixes) {
        return DbUtils.getColumnsForVersions(minDbVersion, maxDbVersion, tableName, SaveableField.values(), addSuffixes);
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Rebuilds a Location with provider "saved". Accuracy, altitude, speed and bearing are set
     * only when stored with a value, so their has-checks stay false otherwise; latitude and
     * longitude always get a value, zero when missing. LOC_TIME is read directly with default "0",
     * matching what saveToPreferences writes without a location. Age, provider, satellites and the
     * enabled status are not restored, so locationEnabled stays null. setLocation also makes this
     * rebuilt fix the static last location.
     */
    public static LocationMeasurementResult fromSavedPreferences() {
        SharedPreferences locationSettings = RaltaTiaNdcSdk.appContext
                .getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        LocationMeasurementResult result = new LocationMeasurementResult();
        Location savedLocation;
        savedLocation = new Location("saved");
        if (isSaved(locationSettings, SaveableField.LOC_ACCURACY.name())) {
            savedLocation.setAccuracy(Float.parseFloat(getPrefValue(locationSettings, SaveableField.LOC_ACCURACY.name())));
        }
        savedLocation.setTime(Long.parseLong(locationSettings.getString("LOC_TIME", "0")));
        if (isSaved(locationSettings, SaveableField.ALTITUDE.name())) {
            savedLocation.setAltitude(Double.parseDouble(getPrefValue(locationSettings, SaveableField.ALTITUDE.name())));
        }
        if (isSaved(locationSettings, SaveableField.LOC_SPEED.name())) {
            savedLocation.setSpeed(Float.parseFloat(getPrefValue(locationSettings, SaveableField.LOC_SPEED.name())));
        }
        if (isSaved(locationSettings, SaveableField.LOC_BEARING.name())) {
            savedLocation.setBearing(Float.parseFloat(getPrefValue(locationSettings, SaveableField.LOC_BEARING.name())));
        }
        savedLocation.setLongitude(Double.parseDouble(getPrefValue(locationSettings, SaveableField.LONGITUDE.name())));
        savedLocation.setLatitude(Double.parseDouble(getPrefValue(locationSettings, SaveableField.LATITUDE.name())));
        savedLocation.setProvider("saved");
        result.setLocation(savedLocation, System.currentTimeMillis());
        // Boolean.parseBoolean("0") is false, so a missing key gives false. Set after setLocation
        // so the saved value replaces the rebuilt Location's mock status.
        result.setMockingEnabled(Boolean.parseBoolean(getPrefValue(locationSettings, SaveableField.LOC_MOCKING_ENABLED.name())));

        return result;
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName(), getFieldValue(field));
        }
        return contentValues;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        for (DbField field : SaveableField.values()) {
            DbUtils.putValue(contentValues, field.getName() + sessionPoint.getValue(), getFieldValue(field));
        }
        return contentValues;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    /**
     * LOC_ENABLED is answered before the null check so the settings status is written even without
     * a fix; every other field is null when there is no location, and the optional ones are null
     * when the Location lacks them.
     */
    protected Object getFieldValue(DbField field) {
        SaveableField dbField = (SaveableField) field;
        if (dbField == SaveableField.LOC_ENABLED) {
            return locationEnabled;
        }
        if (location == null) {
            return null;
        }

        switch (dbField) {
            case LOC_ACCURACY:
                return location.hasAccuracy() ? location.getAccuracy() : null;
            case LOC_AGE:
                // Returned as a long; setLocation keeps it within int range.
                return ageMs;
            case ALTITUDE:
                return location.hasAltitude() ? location.getAltitude() : null;
            case LOC_SPEED:
                return location.hasSpeed() ? location.getSpeed() : null;
            case LOC_BEARING:
                return location.hasBearing() ? location.getBearing() : null;
            case LATITUDE:
                return location.getLatitude();
            case LONGITUDE:
                return location.getLongitude();
            case LOC_PROVIDER:
                return location.getProvider();
            case LOC_MOCKING_ENABLED:
                return mockingEnabled;
            case LOC_SAT:
                // Satellite count from the provider extras under "satellites": -1 if the extras
                // lack that key, null if there are no extras.
                Bundle extras = location.getExtras();
                if (extras != null) {
                    return extras.getInt("satellites", -1);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * location must be non-null. Example: now 10,000 and fix time 7,500 give ageMs 2,500. The two
     * clamps keep the age in int range; if the long subtraction itself overflowed, its sign
     * flipped, which the checks below undo: fix time Long.MIN_VALUE and now 1,000 wrap to a large
     * negative value, clamp to Integer.MIN_VALUE, and the first check turns that into
     * Integer.MAX_VALUE.
     */
    public void setLocation(Location location, long currentTime) {
        this.location = location;
        ageMs = currentTime - location.getTime();
        ageMs = Math.min(Integer.MAX_VALUE, ageMs);
        ageMs = Math.max(Integer.MIN_VALUE, ageMs);

        if (currentTime > location.getTime() && ageMs == Integer.MIN_VALUE) {
            // the subtraction overflowed
            ageMs = Integer.MAX_VALUE;
        }

        // Mirror case: a fix time after now whose negative difference wrapped to a large positive
        // value is clamped and then set to Integer.MIN_VALUE.
        if (currentTime < location.getTime() && ageMs == Integer.MAX_VALUE) {
            ageMs = Integer.MIN_VALUE;
        }
        // On API 18 and later the fix's own mock flag replaces any earlier value, so
        // setMockingEnabled must come after this call to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mockingEnabled = location.isFromMockProvider();
        }
        // Shared across all results, including the rebuilt fix from fromSavedPreferences.
        lastLocation = location;
    }

    /**
     * Status codes other than the three listed leave locationEnabled unchanged.
     */
    public void setLocationSettingsStatus(Status status) {
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                locationEnabled = false;
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                locationEnabled = false;
                break;
            case LocationSettingsStatusCodes.SUCCESS:
                locationEnabled = true;
                break;
        }
    }

    public void setMockingEnabled(Boolean mockingEnabled) {
        this.mockingEnabled = mockingEnabled;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isLocationEnabled() {
        return locationEnabled == null ? true : locationEnabled;
    }

    /**
     * Each field is stored as a string by concatenation, so null becomes "null", which
     * getPrefValue and isSaved recognise on restore. apply updates the in-memory preferences at
     * once and writes to disk asynchronously.
     */
    public void saveToPreferences() {
        SharedPreferences.Editor locationPrefs = RaltaTiaNdcSdk.appContext
                .getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (SaveableField fieldFor : SaveableField.values()) {
            Object obj = getFieldValue(fieldFor);
            locationPrefs.putString(fieldFor.name(), "" + obj);
        }
        locationPrefs.putString("LOC_TIME", location == null ? "0" : location.getTime() + "");
        // Overwrites the loop's entry, which is "null" whenever there is no location, so the mock
        // flag is kept even without a fix.
        locationPrefs.putString("LOC_MOCKING_ENABLED", mockingEnabled + "");

        locationPrefs.apply();
    }
}
