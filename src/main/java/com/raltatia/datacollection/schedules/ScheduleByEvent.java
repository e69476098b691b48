/*
 * Builds a Schedule that is triggered by events. Callers take a builder from newBuilder, append
 * events with addEvent and then call build, which passes the builder to the private constructor.
 */
package com.raltatia.datacollection.schedules;

import com.raltatia.datacollection.schedules.ScheduleManager.Event;

import java.util.ArrayList;
import java.util.List;

public class ScheduleByEvent extends Schedule {
	private List<Event> events = new ArrayList<ScheduleManager.Event>();

	private ScheduleByEvent(ScheduleByEventBuilder builder) {
		this.name = builder.name;
		// The builder's list objects themselves are assigned, not copied, so an addEvent call on
		// the same builder after build still shows up in this schedule's events.
		this.events = builder.events;
		this.secondaryEvents = builder.secondaryEvents;
	}

	public static ScheduleByEventBuilder newBuilder() {
		return new ScheduleByEventBuilder();
	}

	public List<Event> getEvents() {
		return events;
	}

	public static class ScheduleByEventBuilder {
		final  List<Event> secondaryEvents = new ArrayList<ScheduleManager.Event>();
		 final List<Event> events = new ArrayList<ScheduleManager.Event>();
		String name;
		public ScheduleByEventBuilder addEvent(Event event) {
			events.add(event);
			return this;
		}

		public ScheduleByEvent build() {
			return new ScheduleByEvent(this);
		}

	}
}
