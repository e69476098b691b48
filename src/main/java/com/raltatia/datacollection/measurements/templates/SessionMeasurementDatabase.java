package com.raltatia.datacollection.measurements.templates;

/**
 * A database of session rows (start and end columns in one row).
 */
public interface SessionMeasurementDatabase extends MeasurementDb {
}
