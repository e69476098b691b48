/*
 * Builds a Schedule tied to a Session. setSession on the builder records the session, and build
 * passes the builder to the private constructor, which takes over the name, the session and the
 * builder's event list.
 */
package com.raltatia.datacollection.schedules;

import com.raltatia.datacollection.interrupters.Session;
import com.raltatia.datacollection.schedules.ScheduleManager.Event;

import java.util.ArrayList;
import java.util.List;

public class ScheduleBySession extends Schedule {
	private final Session session;
	private List<Event> events = new ArrayList<ScheduleManager.Event>();

	private ScheduleBySession(ScheduleBySessionBuilder builder) {
		this.name = builder.name;
		this.session = builder.session;
		// The builder's event list becomes the inherited secondaryEvents by reference, so the
		// schedule and its builder share one list object.
		this.secondaryEvents = builder.events;
	}

	public static ScheduleBySessionBuilder newBuilder() {
		return new ScheduleBySessionBuilder();
	}

	public Session getSession() {
		return session;
	}

	public static class ScheduleBySessionBuilder {
		final List<Event> events = new ArrayList<ScheduleManager.Event>();

		String name;
		Session session;

		public ScheduleBySessionBuilder setSession(Session session) {
			this.session = session;
			return this;
		}

		public ScheduleBySession build() {
			return new ScheduleBySession(this);
		}

	}
}
