package com.raltatia.datacollection.measurements.base;

/**
 * Receives the readings of a sensor that reports one value.
 */
public interface ScalarSensorResult {

    void setValue(float value);

    void setAccuracy(float accuracy);
}
