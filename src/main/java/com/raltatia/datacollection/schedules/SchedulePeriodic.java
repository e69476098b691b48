/*
 * Holds a periodic Schedule's event, interval and tolerance in milliseconds, all fixed at
 * construction, plus a label and an event list that can change afterwards. addEvent returns this,
 * so calls can be chained; getEvents returns the live list, so a caller's changes reach the
 * schedule.
 */
package com.raltatia.datacollection.schedules;

import com.raltatia.datacollection.schedules.ScheduleManager.Event;

import java.util.ArrayList;
import java.util.List;

public class SchedulePeriodic extends Schedule {
	private String label;
	private long intervalMillis;
	private long toleranceMillis;
	private List<Event> events = new ArrayList<ScheduleManager.Event>();
	private ScheduleManager.Event event;

	public SchedulePeriodic(ScheduleManager.Event event, long intervalMillis, long toleranceMillis) {
		this.intervalMillis = intervalMillis;
		this.toleranceMillis = toleranceMillis;
		this.event = event;
	}

	public long getIntervalMillis() {
		return intervalMillis;
	}

	public SchedulePeriodic addEvent(Event event) {
		this.events.add(event);
		return this;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getToleranceMillis() {
		return toleranceMillis;
	}

	public List<Event> getEvents() {
		return events;
	}

	public Event getEvent() {
		return event;
	}
}
