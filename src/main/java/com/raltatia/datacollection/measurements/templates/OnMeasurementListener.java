/*
 * Callback that receives Saveable measurement results, either one at a time or as a list.
 */
package com.raltatia.datacollection.measurements.templates;

import java.util.List;

public interface OnMeasurementListener {

    public void onMeasurements(List<Saveable> measurements);

    public void onMeasurement(Saveable measurement);
}
