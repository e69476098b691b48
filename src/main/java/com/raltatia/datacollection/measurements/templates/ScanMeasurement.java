package com.raltatia.datacollection.measurements.templates;

/**
 * A measurement that gives a list of rows (one per scanned access point or cell).
 */
public interface ScanMeasurement extends Measurement {
}
