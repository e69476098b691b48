package com.raltatia.datacollection.interrupters;

import com.raltatia.datacollection.schedules.ScheduleManager.Event;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private Event event;
    private List<Event> events;

    private Session() {
    }

    private Session(Builder builder) {
        event = builder.event;
        // The builder's list is taken by reference, so later addEvent calls on the same builder
        // also change this session's list.
        events = builder.events;
    }

    /**
     * Builds a session whose primary event is the given one and whose list holds only that event's
     * complement. A null event throws NullPointerException.
     */
    public static Session forEvent(Event event) {
        return Session.newBuilder()
                .setEvent(event)
                .addEvent(event.getComplement())
                .build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Event getEvent() {
        return event;
    }

    public List<Event> getEvents() {
        return events;
    }

    public static class Builder {
        private Event event;
        private List<Event> events = new ArrayList<>();

        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public Session build() {
            return new Session(this);
        }

        public Builder addEvent(Event event) {
            this.events.add(event);
            return this;
        }
    }
}
