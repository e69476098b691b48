/*
 * Lets an implementer report the set of ContinuousMonitor objects it needs.
 */
package com.raltatia.datacollection.measurements.templates;

import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;

import java.util.Set;

public interface HasRequiredListeners {
    Set<ContinuousMonitor> getRequiredListeners();
}
