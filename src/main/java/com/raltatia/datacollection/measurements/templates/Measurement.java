package com.raltatia.datacollection.measurements.templates;

import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;

/**
 * Common interface of the measurements.
 *
 * @see SessionMeasurement
 * @see SingleMeasurement
 * @see MultiSimMeasurement
 *
 */
public interface Measurement {

    void start(MeasurementInstruction instruction);

    int getType( );

    /**
     * Routine.getMeasurement unwraps a MeasurementClass that was stored in a routine as its
     * measurement.
     */
    MeasurementManager.MeasurementClass getMeasurementClass();
}
