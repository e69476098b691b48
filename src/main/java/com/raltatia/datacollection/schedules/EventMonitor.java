package com.raltatia.datacollection.schedules;

/**
 * Watches for one schedule event and hands it to RoutineManager while started.
 */
public interface EventMonitor {

    void startMonitoring();

    void stopMonitoring();

    default void reset() {
    }
}
