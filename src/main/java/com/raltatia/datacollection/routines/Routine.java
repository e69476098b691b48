/*
 * Pairs a Measurement with a Schedule, plus a name, priority, enabled flag and list of Session
 * objects, and is created only through the nested Builder. The Builder's with*Schedule methods set
 * measurement and schedule together, so the last such call wins, and a session schedule can only
 * be paired with a SessionMeasurement at compile time. build() labels a periodic schedule with the
 * name, then rejects a missing measurement or schedule. The finished Routine records whether its
 * schedule is session-based and unwraps a MeasurementClass when its measurement is read.
 */
package com.raltatia.datacollection.routines;

import com.raltatia.datacollection.interrupters.Session;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Measurement;
import com.raltatia.datacollection.measurements.templates.SessionMeasurement;
import com.raltatia.datacollection.schedules.Schedule;
import com.raltatia.datacollection.schedules.ScheduleByEvent;
import com.raltatia.datacollection.schedules.ScheduleBySession;
import com.raltatia.datacollection.schedules.SchedulePeriodic;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class Routine {
    private static final String TAG = Routine.class.getSimpleName();

    private String name;
    private int priority;
    private Measurement measurement;
    /**
     * The builder constructor replaces this list with the builder's own, so this initializer only
     * applies to the private no-argument constructor.
     */
    private List<Session> sessions = new ArrayList<>();

    private Schedule schedule;
    private boolean scheduledBySession;

    private boolean enabled;

    private Routine() {
    }

    private Routine(Builder builder) {
        this.name = builder.name;
        this.priority = builder.priority;
        this.measurement = builder.measurement;
        this.schedule = builder.schedule;
        // The builder's list is shared, not copied, so sessions added through the same Builder
        // after build() also appear in this Routine.
        this.sessions = builder.sessions;
        // The Builder sets this to true in its constructor and has no setter for it, so built
        // routines start enabled.
        enabled = builder.enabled;

        // Computed once here: true only for a ScheduleBySession, false for any other schedule.
        this.scheduledBySession = this.schedule instanceof ScheduleBySession;
    }


    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder of a Routine; a measurement and a schedule are required.
     */
    public static class Builder {
        private String name;
        private int priority;
        private Measurement measurement;
        private Schedule schedule;
        private final List<Session> sessions;
        private boolean enabled;

        public Builder() {
            sessions = new ArrayList<>();
            enabled = true;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder addSession(Session session) {
            sessions.add(session);
            return this;
        }

        public Builder withEventSchedule(Measurement measurement, ScheduleByEvent scheduler) {
            this.measurement = measurement;
            this.schedule = scheduler;
            return this;
        }

        public Builder withPeriodicSchedule(Measurement measurement, SchedulePeriodic scheduler) {
            this.measurement = measurement;
            this.schedule = scheduler;
            return this;
        }

        /**
         * Only this variant takes a SessionMeasurement, so a session schedule is always paired
         * with a measurement that supports startSession.
         */
        public Builder withSessionSchedule(SessionMeasurement measurement, ScheduleBySession scheduler) {
            this.measurement = measurement;
            this.schedule = scheduler;
            return this;
        }

        public Builder setName(String nameLabel) {
            this.name = nameLabel;
            return this;
        }

        public Routine build() {
            // This runs before the null check, so the label is whatever name is set at this
            // moment, null if setName was never called.
            if (schedule instanceof SchedulePeriodic) {
                ((SchedulePeriodic) schedule).setLabel(name);
            }
            // Both fields are set only by the with*Schedule methods, so build() throws unless one
            // of them was called with non-null arguments.
            if (measurement == null || schedule == null) {
                XLog.error(TAG, "Neither Measurement nor Scheduler may be null");
                throw new NullPointerException();
            }
            return new Routine(this);
        }
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public Measurement getMeasurement() {
        // A MeasurementClass is unwrapped to the measurement it stands for
        Measurement classMeasurement = this.measurement;
        if (measurement instanceof MeasurementManager.MeasurementClass) {
            classMeasurement = ((MeasurementManager.MeasurementClass) measurement).getMeasurement();
        }
        return classMeasurement;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    /**
     * Returns the same list the builder filled, so changes made through it are seen by every
     * holder of this Routine.
     */
    public List<Session> getSessions() {
        return sessions;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
