package com.raltatia.datacollection.schedules;

/**
 * Which event monitor to start or cancel.
 */
public class MonitorInstruction {

    protected ScheduleManager.Event event;

    protected MonitorInstruction() {
    }

    public MonitorInstruction(String eventName) {
        this.event = ScheduleManager.Event.valueOf(eventName);
    }
}
