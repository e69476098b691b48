/*
 * Turns the last battery broadcast into a power schedule event. setIntent must be called before
 * getEvent, or the result reads as disconnected.
 */
package com.raltatia.datacollection.measurements.base;

import android.content.ContentValues;
import android.content.Intent;
import android.os.BatteryManager;

import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * POWER_CONNECTED while the last battery broadcast reports a plugged charger. Adds no columns.
 */
public class PowerConnectedMeasurementResult implements Saveable {

    private Intent intent;

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        // A missing intent or a missing extra both count as 0. A value of 0 (on battery) gives
        // POWER_DISCONNECTED, and any nonzero charger code gives POWER_CONNECTED.
        int plugged = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return plugged != 0 ? ScheduleManager.Event.POWER_CONNECTED : ScheduleManager.Event.POWER_DISCONNECTED;
    }
}
