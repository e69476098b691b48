package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * A running measurement means the device is on: the result is DEVICE_BOOT. Adds no columns.
 */
public class DeviceOnOffMeasurementResult implements Saveable {

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.DEVICE_BOOT;
    }
}
