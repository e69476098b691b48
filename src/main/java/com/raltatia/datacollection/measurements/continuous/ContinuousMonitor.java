package com.raltatia.datacollection.measurements.continuous;

/**
 * A listener that keeps a measurement's latest values while it is started.
 */
public interface ContinuousMonitor {

    void start();

    void stop();
}
