package com.raltatia.datacollection.schedules;

import java.util.ArrayList;
import java.util.List;

/**
 * When a routine's measurement runs: by event, by session or periodically.
 */
public abstract class Schedule {

    protected String name;
    protected List<ScheduleManager.Event> secondaryEvents = new ArrayList<>();
}
