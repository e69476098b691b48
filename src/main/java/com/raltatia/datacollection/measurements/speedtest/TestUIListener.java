package com.raltatia.datacollection.measurements.speedtest;

/**
 * Told each time a speed measurement moves to another state.
 */
public interface TestUIListener {

    void onStateChanged(SpeedMeasurementResult result, SpeedMeasurement.State newState);
}
