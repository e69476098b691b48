package com.raltatia.datacollection.measurements.templates;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.MeasurementManager;

/**
 * A result that writes its columns into a session row, with the suffix of the session point.
 */
public interface SessionSaveable {

    ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint);
}
