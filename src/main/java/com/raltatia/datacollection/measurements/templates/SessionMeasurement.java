/*
 * A Measurement with an extra session-start entry point and a single Saveable result.
 */
package com.raltatia.datacollection.measurements.templates;

import com.raltatia.datacollection.measurements.MeasurementInstruction;

public interface SessionMeasurement extends Measurement {

    void startSession(MeasurementInstruction instruction);

    Saveable getResult();
}
