/*
 * A Measurement that yields one Saveable result through getResult.
 */
package com.raltatia.datacollection.measurements.templates;

public interface SingleMeasurement extends Measurement {

    Saveable getResult();
}
