/*
 * Runs a recent-location measurement when asked and passes the outcome to HasLocationMonitor or
 * LacksLocationMonitor. Both of those monitors switch this class's static monitoring flag through
 * getInstance when they start or stop, so whichever of them was started or stopped last decides
 * whether a check does anything. checkHasLocation does nothing until startMonitoring has run.
 */
package com.raltatia.datacollection.schedules.monitors;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.base.HasRecentLocationMeasurement;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.ScheduleManager;

/**
 * Checks for a recent location on behalf of the location monitors.
 * This will maintain a single instance using singleton pattern.
 */
public class CheckHasLocationMonitor implements EventMonitor {
    private static CheckHasLocationMonitor instance;
    private static final String tag = CheckHasLocationMonitor.class.getSimpleName();
    /**
     * Static, so every instance shares it, including objects built through the public constructor.
     */
    private static boolean monitoring = false;

    /**
     * Each construction overwrites the stored instance, so getInstance then returns the most
     * recently built object.
     */
    public CheckHasLocationMonitor() {
        instance = this;
    }

    public static CheckHasLocationMonitor getInstance() {
        if (instance == null) {
            instance = new CheckHasLocationMonitor();
        }
        return instance;
    }

    @Override
    public void startMonitoring() {
        monitoring = true;
    }

    @Override
    public void stopMonitoring() {
        monitoring = false;
    }

    public void checkHasLocation() {
        if (monitoring) {
            HasRecentLocationMeasurement measurement = new HasRecentLocationMeasurement();
            // The result is read as soon as start returns.
            measurement.start(MeasurementInstruction.getEmptyInstance());

            // Any event other than HAS_RECENT_LOCATION is reported as lacking a location.
            if (measurement.getResult().getEvent() == ScheduleManager.Event.HAS_RECENT_LOCATION) {
                HasLocationMonitor.notifyHasRecentLocation();
            } else {
                LacksLocationMonitor.notifyLacksRecentLocation();
            }
        }
    }
}
