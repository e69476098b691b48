/*
 * Carries the routine name, interval and tolerance for one periodic monitor. The constructor fixes
 * the inherited event to PERIODIC, which is why ScheduleManager sends this instruction to
 * PeriodicReceiver and casts it to this type.
 */
package com.raltatia.datacollection.schedules;

import com.raltatia.datacollection.schedules.ScheduleManager.Event;

public class PeriodicMonitorInstruction extends MonitorInstruction {

    private final long intervalMillis;
    private final long toleranceMillis;
    private final String routineName;

	public PeriodicMonitorInstruction(String routineName, long intervalMillis, long toleranceMillis) {
		event = Event.PERIODIC;
		this.intervalMillis = intervalMillis;
		this.toleranceMillis = toleranceMillis;
		this.routineName = routineName;
	}

	public long getIntervalMillis() {
		return intervalMillis;
	}

	public long getToleranceMillis() {
		return toleranceMillis;
	}

	public String getRoutineName() {
		return routineName;
	}

}
