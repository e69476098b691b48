package com.raltatia.datacollection.measurements.base;

/**
 * Receives the firing of a one-shot (trigger) sensor.
 */
public interface TriggerSensorResult {

    void setTriggered(boolean triggered);

    void setDuration(long durationMs);
}
