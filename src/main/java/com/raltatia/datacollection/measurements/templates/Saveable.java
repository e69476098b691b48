package com.raltatia.datacollection.measurements.templates;

import android.content.ContentValues;

import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * A result that writes its columns into a table row and names the schedule event it stands for.
 */
public interface Saveable {

    ContentValues toContentValues(ContentValues contentValues);

    ScheduleManager.Event getEvent();
}
