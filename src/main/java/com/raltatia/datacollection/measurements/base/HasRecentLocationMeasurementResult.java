/*
 * Saveable that stores no columns. Instead, getEvent reports whether the last location held by
 * LocationMeasurementResult is still recent.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.location.Location;

import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;

public class HasRecentLocationMeasurementResult implements Saveable {
    private Boolean recentLocationFlag = true;

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        // Adds nothing, so saving this result leaves the passed values unchanged.
        return cv;
    }

    @Override public ScheduleManager.Event getEvent() {
        Location loc = LocationMeasurementResult.getLastLocation();
        // A location counts as recent for ten minutes
        if(loc != null && (System.currentTimeMillis() <= loc.getTime() + 600000L)) {
            return ScheduleManager.Event.HAS_RECENT_LOCATION;
        }
        return ScheduleManager.Event.LACKS_RECENT_LOCATION;
    }
}
