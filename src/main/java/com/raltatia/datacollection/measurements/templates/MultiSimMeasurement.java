/*
 * A Measurement that can be started for a list of per-SIM TelephonyManager objects and gives its
 * Saveable results in a map keyed by TelephonyManager.
 */
package com.raltatia.datacollection.measurements.templates;

import android.telephony.TelephonyManager;

import com.raltatia.datacollection.measurements.MeasurementInstruction;

import java.util.List;
import java.util.Map;

public interface MultiSimMeasurement extends Measurement{

    Map<TelephonyManager, Saveable> getSimResults();

    void startForSims(MeasurementInstruction instruction, List<TelephonyManager> simTelManagers);

}
