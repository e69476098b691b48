package com.raltatia.datacollection.schedules;

/**
 * The REFRESH_BASE_ROUTINES event has no receiver: RoutineManager raises it itself.
 */
public abstract class RefreshBaseRoutines implements EventMonitor {
}
