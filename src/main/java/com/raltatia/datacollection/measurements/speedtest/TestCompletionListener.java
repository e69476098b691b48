package com.raltatia.datacollection.measurements.speedtest;

/**
 * Told when a speed measurement has run all its tests.
 */
public interface TestCompletionListener {

    void onCompleted();
}
