package com.raltatia.datacollection.measurements.templates;

import com.raltatia.datacollection.utils.Database;

/**
 * A database of measurement results, uploaded table by table.
 */
public interface MeasurementDb extends Database {
}
