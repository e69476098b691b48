/*
 * Stores each routine as rows of one SQLite table, where a row ties a routine name to an event
 * and, depending on which columns are filled, to a follow-up schedule event, a measurement class,
 * periodic timing, a waiting flag or an interrupter flag. replaceRoutine flattens a routine's
 * schedule and sessions into such rows, and the query methods read them back as measurement or
 * monitor instructions for an event, for a periodic run, or for interrupted and waiting state.
 * markInterrupted and setWaiting rewrite the INTERRUPTED and IS_WAITING columns in place, and
 * several queries skip rows whose INTERRUPTED is 1. Every method uses the static connection that
 * getInstance opens, so getInstance must run first.
 */
package com.raltatia.datacollection.routines;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.interrupters.Session;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.Measurement;
import com.raltatia.datacollection.schedules.MonitorInstruction;
import com.raltatia.datacollection.schedules.PeriodicMonitorInstruction;
import com.raltatia.datacollection.schedules.Schedule;
import com.raltatia.datacollection.schedules.ScheduleByEvent;
import com.raltatia.datacollection.schedules.ScheduleBySession;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.schedules.SchedulePeriodic;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over one shared table: the constructor is private, and the helper and connection are
 * static, so every instance method works on the same connection.
 */
public class RoutineDatabase implements Database {
    /**
     * Assigned by the constructor, which getInstance runs only once, under the class lock.
     */
    private static DatabaseHelper dbHelper;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully opened connection; it is
     * checked apart from the instance so a null connection is reopened even after the instance
     * exists.
     */
    private static volatile SQLiteDatabase database;
    private static final String logTag = RoutineDatabase.class.getSimpleName();

    private static volatile RoutineDatabase routineDatabaseInstance = null;

    /**
     * Exposes the NAME column name to other classes, since Field itself is private.
     */
    public static final String nameColumn = Field.NAME.name();

    private static final String tableName = "routines";

    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade run against the stored version. The
     * largest per-column number in Field (IS_WAITING, 4024) equals this value.
     */
    private static final int DATABASE_VERSION = 4024;

    private RoutineDatabase() {
        // Requires RaltaTiaNdcSdk.appContext to be set before the first getInstance call.
        dbHelper = new DatabaseHelper(RaltaTiaNdcSdk.appContext);
    }

    /**
     * Double-checked locking: the outer test avoids the lock once both are set, and the inner
     * tests stop two racing threads from building two helpers. getWritableDatabase can run
     * onCreate or onUpgrade on first open.
     */
    public static RoutineDatabase getInstance() {
        if (routineDatabaseInstance == null || database == null) {
            synchronized (RoutineDatabase.class) {
                if (routineDatabaseInstance == null)
                    routineDatabaseInstance = new RoutineDatabase();

                if (database == null)
                    database = dbHelper.getWritableDatabase();
            }
        }

        return routineDatabaseInstance;
    }

    // Escapes a value as an SQL string literal
    private static String quote(String value) {
        // String.valueOf turns a null argument into the text "null", so a null name matches rows
        // named "null" instead of throwing; sqlEscapeString wraps the text in single quotes and
        // doubles inner quotes, e.g. it's becomes 'it''s'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Writes the rows for one session, each a copy of the routine's base values. For a session
     * whose getEvents() returns two events, this inserts 1 + 1 + 2 × 3 = 8 rows.
     * interrupterOrSession picks the flag column (SESSION or INTERRUPTER), and m, when not null,
     * adds the measurement class to the flagged rows.
     */
    private void insertSessionRows(Session s, Field interrupterOrSession, ContentValues baseContentValues, Measurement m) {
        ContentValues cv;

        cv = new ContentValues(baseContentValues);
        cv.put(Field.EVENT.name(), s.getEvent().name());
        // The session's own event gets the flag set to true. With INTERRUPTER, markInterrupted
        // later looks for exactly this value to set INTERRUPTED on the routine.
        cv.put(interrupterOrSession.name(), true);
        if (m != null)
            cv.put(Field.MEASUREMENT.name(), m.getMeasurementClass().name());
        database.insert(tableName, null, cv);

        cv = new ContentValues(baseContentValues);
        // Refresh rows carry the event to watch in SCHEDULE, and
        // getMonitorsForEvent(REFRESH_BASE_ROUTINES) turns them into monitors.
        cv.put(Field.EVENT.name(), ScheduleManager.Event.REFRESH_BASE_ROUTINES.name());
        cv.put(Field.SCHEDULE.name(), s.getEvent().name());
        database.insert(tableName, null, cv);

        for (ScheduleManager.Event e : s.getEvents()) {
            cv = new ContentValues(baseContentValues);
            cv.put(Field.EVENT.name(), e.name());
            cv.put(Field.SCHEDULE.name(), s.getEvent().name());
            database.insert(tableName, null, cv);

            cv = new ContentValues(baseContentValues);
            cv.put(Field.EVENT.name(), e.name());
            // The session's other events get the flag set to false. With INTERRUPTER,
            // markInterrupted treats a 0 on the fired event as the signal to clear INTERRUPTED for
            // the routine.
            cv.put(interrupterOrSession.name(), false);
            if (m != null)
                cv.put(Field.MEASUREMENT.name(), m.getMeasurementClass().name());
            database.insert(tableName, null, cv);

            cv = new ContentValues(baseContentValues);
            cv.put(Field.EVENT.name(), ScheduleManager.Event.REFRESH_BASE_ROUTINES.name());
            cv.put(Field.SCHEDULE.name(), e.name());
            database.insert(tableName, null, cv);
        }
    }

    /**
     * Prepends an autoincrement _id to the column list built from every Field constant.
     */
    private static String getCreateTableSql() {
        String sql = "create table " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                Field.getColumnDefinitions() +
                " )";

        return sql;
    }

    /**
     * Deletes every row of the routine's name, then rewrites them from its schedule and sessions,
     * returning this for chaining. Schedule types other than the three handled here write no
     * schedule rows, only the session rows added at the end.
     */
    public RoutineDatabase replaceRoutine(Routine r) {
        ContentValues cv;

        // Make sure to delete old data
        String sql = "delete from " + tableName + " where " + Field.NAME + " = " + quote(r.getName()) + ";";
        // Deleting first keeps a repeated call with the same name from leaving duplicate rows.
        DbUtils.executeSql(database, sql);

        DbUtils.compact(database, tableName);

        ContentValues baseContentValues = new ContentValues();
        baseContentValues.put(Field.NAME.name(), r.getName());
        // The VERSION column holds the routine's priority.
        baseContentValues.put(Field.VERSION.name(), r.getPriority());
        baseContentValues.put(Field.SAVE.name(), r.isEnabled());

        Schedule sched = r.getSchedule();

        if (sched instanceof ScheduleByEvent) {
            for (ScheduleManager.Event e : ((ScheduleByEvent)r.getSchedule()).getEvents()) {
                cv = new ContentValues(baseContentValues);
                // One refresh row per event (SCHEDULE = e), then one row under that event carrying
                // the measurement, so each event yields exactly two rows.
                cv.put(Field.EVENT.name(), ScheduleManager.Event.REFRESH_BASE_ROUTINES.name());
                cv.put(Field.SCHEDULE.name(), e.name());
                database.insert(tableName, null, cv);

                cv = new ContentValues(baseContentValues);
                cv.put(Field.EVENT.name(), e.name());
                cv.put(Field.MEASUREMENT.name(), r.getMeasurement().getMeasurementClass().name());
                // 1 only when the measurement implements HasRequiredListeners;
                // getMeasurementsByStatus reads only rows where this is 1.
                cv.put(
                        Field.LISTENER_REQD.name(),
                        (r.getMeasurement() instanceof HasRequiredListeners) ? 1 : 0
                );
                database.insert(tableName, null, cv);
            }
        } else if (sched instanceof SchedulePeriodic) {
            cv = new ContentValues(baseContentValues);

            // Timing row: EVENT is the schedule's own event, SCHEDULE is PERIODIC, PDC_DELAY holds
            // the interval and PDC_PERIOD the tolerance. getPeriodicMonitors, getMonitorsForEvent,
            // getScheduledMonitors and getPeriodicDelayEvents find the schedule through this row.
            cv.put(Field.EVENT.name(), ((SchedulePeriodic)sched).getEvent().name());
            cv.put(Field.SCHEDULE.name(), ScheduleManager.Event.PERIODIC.name());
            cv.put(Field.PDC_DELAY.name(), ((SchedulePeriodic)sched).getIntervalMillis());
            cv.put(Field.PDC_PERIOD.name(), ((SchedulePeriodic)sched).getToleranceMillis());
            cv.put(Field.PDC_WAKE.name(), "");

            database.insert(tableName, null, cv);

            for (ScheduleManager.Event e : ((SchedulePeriodic)sched).getEvents()) {
                cv = new ContentValues(baseContentValues);
                cv.put(Field.EVENT.name(), e.name());
                // Setting 0 rather than leaving null makes these the only rows that
                // getEventsForRoutine and setWaiting match, because null >= 0 is not true in SQL.
                cv.put(Field.IS_WAITING.name(), 0);
                database.insert(tableName, null, cv);
            }

            cv = new ContentValues(baseContentValues);
            // The measurement is filed under the pseudo-event PERIODIC; getPeriodicMeasurements
            // reads it, while getMeasurementsForEvent and getRoutineNamesForEvent return nothing
            // for PERIODIC.
            cv.put(Field.EVENT.name(), ScheduleManager.Event.PERIODIC.name());
            cv.put(Field.MEASUREMENT.name(), r.getMeasurement().getMeasurementClass().name());
            cv.put(
                    Field.LISTENER_REQD.name(),
                    (r.getMeasurement() instanceof HasRequiredListeners) ? 1 : 0
            );
            database.insert(tableName, null, cv);
        } else if (sched instanceof ScheduleBySession) {
            Session s = ((ScheduleBySession)sched).getSession();
            insertSessionRows(s, Field.SESSION, baseContentValues, r.getMeasurement());
        }

        // Each extra session becomes interrupter rows without a measurement, so it can only change
        // the routine's INTERRUPTED state.
        for (Session s : r.getSessions()) {
            insertSessionRows(s, Field.INTERRUPTER, baseContentValues, null);
        }

        return this;
    }

    enum Status {
        INTERRUPTED,
        NOT_INTERRUPTED
    }

    /**
     * Returns each measurement class that requires listeners, grouped over all routines, either
     * interrupted in every row or in none. Instructions carry only the class: name "", null
     * session and save false.
     */
    List<MeasurementInstruction> getMeasurementsByStatus(Status status) {
        List<MeasurementInstruction> measurements =
                new ArrayList<MeasurementInstruction>();

        // min and max skip null values, so a class whose rows hold 1 and null counts as
        // interrupted, and one whose rows are all null counts as not interrupted. A class with
        // rows 1 and 0 has min 0 and max 1, so it appears in neither list.
        String having = (status == Status.INTERRUPTED) ?
                " having (min(" + Field.INTERRUPTED + ")=1 and min(" + Field.INTERRUPTED + ") is not null) " :
                " having (max(" + Field.INTERRUPTED + ")=0 or max(" + Field.INTERRUPTED + ") is  null) ";
        String sql =
                "select " + Field.MEASUREMENT +
                " from " + tableName +
                " where " + Field.MEASUREMENT + " is not null " +
                " and " + Field.LISTENER_REQD + " = 1 " +
                " and " + Field.LISTENER_REQD + " is not null " +
                " group by 1 " + having + ";";

        XLog.debug(logTag, sql);
        Cursor c = database.rawQuery(sql, null);
        if (c.moveToFirst()) {
            do {
                XLog.debug(logTag, "new row");
                MeasurementInstruction m = new MeasurementInstruction(
                        "",
                        c.getString(0),
                        null,
                        false
                );

                measurements.add(m);
            } while (c.moveToNext());
        }
        c.close();

        return measurements;
    }

    /**
     * Returns the events of the routine's rows whose IS_WAITING is set, which replaceRoutine
     * writes only for the events of a periodic schedule.
     */
    public List<ScheduleManager.Event> getEventsForRoutine(String routineName) {
        List<ScheduleManager.Event> events = new ArrayList<ScheduleManager.Event>();
        Cursor c = database.rawQuery(
                "select " + Field.EVENT +
                        " from " + tableName +
                        " where " + Field.NAME + "=" + quote(routineName) +
                        " and " + Field.IS_WAITING + ">=0",

                null
        );
        if (c.moveToFirst()) {
            do {
                // valueOf throws IllegalArgumentException if a stored event name no longer matches
                // an Event constant.
                events.add(ScheduleManager.Event.valueOf(c.getString(0)));
            } while (c.moveToNext());
        }
        c.close();

        return events;
    }

    /**
     * Changes only rows with IS_WAITING already set (>= 0). When isWaiting is true, only the row
     * for onlyAlreadyWaitingForEvent becomes 1; when false, the event argument is ignored and all
     * of the routine's waiting rows go back to 0.
     */
    public void setWaiting(String routineName, ScheduleManager.Event onlyAlreadyWaitingForEvent, boolean isWaiting) {
        ContentValues cv = new ContentValues();
        cv.put(Field.IS_WAITING.name(), isWaiting ? 1 : 0);

        database.update(
                tableName,
                cv,

                Field.NAME + "=" + quote(routineName) + " AND "+Field.IS_WAITING +">=0 " +
                        (isWaiting ? "AND " + Field.EVENT + "" + "='" + onlyAlreadyWaitingForEvent + "'" : ""),

                null
        );
    }

    public boolean isEventWaiting(ScheduleManager.Event event) {
        // In SQLite, count(*)>0 gives 1 or 0, so the result is 1 when any row for the event is
        // waiting.
        long result = DatabaseUtils.longForQuery(database,
                "select count(*)>0" +
                        " from " + tableName +
                        " where " + Field.IS_WAITING + "=1" +
                            " AND " + Field.EVENT + "='" + event + "'", null);

        return result == 1;
    }

    @Override
    public SQLiteDatabase getDatabase() { return database; }

    /**
     * Distinct names of routines that have a waiting row for the event.
     */
    public List<String> getRoutineNamesForEvent(ScheduleManager.Event event) {
        List<String> routines = new ArrayList<String>();

        // PERIODIC is a pseudo-event with no waiting rows, so the query is skipped.
        if (event == ScheduleManager.Event.PERIODIC)
            return routines;

        Cursor c = database.rawQuery(
                "select " + Field.NAME +
                " from " + tableName +
                " where " + Field.EVENT + " = '" + event + "' " +
                "and " + Field.IS_WAITING + " = 1 " +
                " group by 1;",
                null
        );
        if (c.moveToFirst()) {
            do {
                routines.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();

        return routines;
    }

    /**
     * Reads the measurement rows filed under PERIODIC for one routine, skipping those marked
     * interrupted; the third column is SAVE, so a routine saved as enabled gives true.
     */
    List<MeasurementInstruction> getPeriodicMeasurements(String routineName) {
        List<MeasurementInstruction> measurements = new ArrayList<MeasurementInstruction>();

        Cursor c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.MEASUREMENT + ", " + Field.SAVE +
                        " from " + tableName +
                        " where " + Field.EVENT + " = '" + ScheduleManager.Event.PERIODIC + "' " +
                        "and " + Field.NAME + " = " + quote(routineName) + " " +
                        " and " + Field.MEASUREMENT + " is not null " +
                        " and (" + Field.INTERRUPTED + " <> 1 or " + Field.INTERRUPTED + " is null " +
                        ");", null
        );
        if (c.moveToFirst()) {
            do {
                // Session text is "" here, whereas getMeasurementsByStatus passes null.
                MeasurementInstruction m = new MeasurementInstruction(
                        c.getString(0), c.getString(1), "",
                        c.getInt(2) == 1);
                measurements.add(m);
            } while (c.moveToNext());
        }
        c.close();

        return measurements;
    }

    public List<ScheduleManager.Event> getWaitingEvents() {
        List<ScheduleManager.Event> events = new ArrayList<ScheduleManager.Event>();

        Cursor c = database.rawQuery(
                "select " + Field.EVENT +
                        " from " + tableName +
                        " where " + Field.IS_WAITING + "=1",

                null
        );
        if (c.moveToFirst()) {
            do {
                events.add(ScheduleManager.Event.valueOf(c.getString(0)));
            } while (c.moveToNext());
        }
        c.close();

        return events;
    }

    /**
     * Returns one instruction per non-interrupted measurement row under the event, including rows
     * from several routines.
     */
    List<MeasurementInstruction> getMeasurementsForEvent(ScheduleManager.Event event) {
        List<MeasurementInstruction> measurements =
                new ArrayList<MeasurementInstruction>();

        if (event == ScheduleManager.Event.PERIODIC)
            return measurements;

        // SESSION is read as text: on rows from a session schedule it holds the flag written by
        // insertSessionRows, and on other rows it is null.
        Cursor c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.MEASUREMENT + ", " + Field.SESSION + ", " + Field.SAVE +
                        " from " + tableName +
                        " where " + Field.EVENT + " = '" + event + "' " +
                        " and " + Field.MEASUREMENT + " is not null " +
                        " and (" + Field.INTERRUPTED + " <> 1 or " + Field.INTERRUPTED + " is null " +
                        ");", null
        );
        if (c.moveToFirst()) {
            do {
                MeasurementInstruction m = new MeasurementInstruction(
                        c.getString(0), c.getString(1), c.getString(2),
                        c.getInt(3) == 1
                );
                measurements.add(m);
            } while (c.moveToNext());
        }
        c.close();

        return measurements;
    }

    /**
     * Grouping by name over a single routine yields at most one periodic monitor, built from the
     * timing row written by replaceRoutine.
     */
    public List<MonitorInstruction> getPeriodicMonitors(String routineName) {
        List<MonitorInstruction> monitors = new ArrayList<MonitorInstruction>();

        Cursor c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.PDC_DELAY + ", " + Field.PDC_PERIOD +
                        "  from " + tableName +
                        " where " + Field.NAME + " = " + quote(routineName) + " " +
                        "and " + Field.SCHEDULE + " is not null " +
                        " and " + Field.SCHEDULE + " = '" + ScheduleManager.Event.PERIODIC + "' " +
                        " group by 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                PeriodicMonitorInstruction p = new PeriodicMonitorInstruction(
                        c.getString(0),
                        c.getLong(1),
                        c.getLong(2)
                );

                monitors.add(p);
            } while (c.moveToNext());
        }
        c.close();

        return monitors;
    }

    /**
     * Reports whether markInterrupted set any INTERRUPTED value to 1 and whether it cleared any to
     * 0.
     */
    static class InterruptedChanges {
        private final boolean interrupted;
        private final boolean cleared;

        InterruptedChanges(boolean interrupted, boolean cleared) {
            this.interrupted = interrupted;
            this.cleared = cleared;
        }

        boolean getInterrupted() { return interrupted; }
        boolean getCleared() { return cleared; }
    }

    /**
     * Two updates keyed on which routines have a row for eventName. Routines whose row has
     * INTERRUPTER = 1 get INTERRUPTED = 1 on every row except their INTERRUPTER = 0 rows. Routines
     * whose row has INTERRUPTER = 0 then get INTERRUPTED = 0 on all rows. If one routine has both
     * kinds of row for the same event, the clear runs second and wins.
     */
    InterruptedChanges markInterrupted(String eventName) {
        ContentValues cv = new ContentValues();
        cv.put(Field.INTERRUPTED.name(), 1);

        // Some of the routines matching the interrupter event name
        // might not be interrupters themselves - make sure we don't mark them as interrupted
        int changedCount = database.update(
                tableName,
                cv,

                Field.NAME + " in (select " + Field.NAME +
                        " from " + tableName +
                        " where " + Field.EVENT + " = " + quote(eventName) +
                        " AND " + Field.INTERRUPTER + " = 1)" +
                        " AND (" + Field.INTERRUPTER + " <> 0 or " + Field.INTERRUPTER + " is null)",

                null
        );

        cv = new ContentValues();
        cv.put(Field.INTERRUPTED.name(), 0);
        // Unlike the first update, this one has no filter on the target rows' INTERRUPTER, so the
        // routine's interrupter rows are reset as well.
        int changedClearedCount = database.update(
                tableName,
                cv,

                Field.NAME + " in (select " + Field.NAME +
                        " from " + tableName +
                        " where " + Field.EVENT + " = " + quote(eventName) +
                        " AND " + Field.INTERRUPTER + " = 0) ",

                null
        );


        // Counts come from SQLiteDatabase.update; a count above 0 means at least one row matched.
        return new InterruptedChanges(changedCount > 0, changedClearedCount > 0);
    }

    /**
     * Distinct events that appear as clearing (INTERRUPTER = 0) events of interrupter sessions.
     */
    List<MonitorInstruction> getNonInterrupterMonitors() {
        List<MonitorInstruction> monitors = new ArrayList<MonitorInstruction>();

        Cursor c = database.rawQuery(
                "select " + Field.EVENT +
                        " from " + tableName +
                        " where " + Field.INTERRUPTER +
                        " = 0 " +
                        " group by 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                monitors.add(new MonitorInstruction(c.getString(0)));
            } while (c.moveToNext());
        }
        c.close();

        return monitors;
    }

    /**
     * Collects two kinds of monitor for the event from non-interrupted rows: plain monitors for
     * each distinct SCHEDULE other than PERIODIC (mostly refresh rows), then periodic monitors
     * from timing rows whose EVENT matches.
     */
    public List<MonitorInstruction> getMonitorsForEvent(ScheduleManager.Event event) {
        List<MonitorInstruction> monitors = new ArrayList<MonitorInstruction>();

        Cursor c = database.rawQuery(
                "select " + Field.SCHEDULE +
                        " from " + tableName +
                        " where " + Field.EVENT + " = '" + event + "'" +
                        " and " + Field.SCHEDULE + " is not null " +
                        " and (" + Field.INTERRUPTED + " <> 1 or " + Field.INTERRUPTED + " is null )" +
                        " and " + Field.SCHEDULE + " <> '" + ScheduleManager.Event.PERIODIC + "'" +
                        " group by 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                monitors.add(new MonitorInstruction(c.getString(0)));
            } while (c.moveToNext());
        }
        c.close();

        // Matches the timing rows of periodic schedules whose own event is this one; they are not
        // grouped, so each such row gives one monitor.
        c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.PDC_DELAY + ", " + Field.PDC_PERIOD +
                        "  from " + tableName +
                        " where " + Field.EVENT + " = '" + event + "'" +
                        " and " + Field.SCHEDULE + " = '" + ScheduleManager.Event.PERIODIC + "' " +
                        " and (" + Field.INTERRUPTED + " <> 1 or " + Field.INTERRUPTED + " is null );",
                null
        );
        if (c.moveToFirst()) {
            do {
                monitors.add(new PeriodicMonitorInstruction(
                        c.getString(0),
                        c.getLong(1),
                        c.getLong(2)
                ));
            } while (c.moveToNext());
        }
        c.close();

        return monitors;
    }

    /**
     * Same as markInterrupted, keyed on the enum constant's name.
     */
    InterruptedChanges markInterruptedForEvent(ScheduleManager.Event e) {
        return markInterrupted(e.name());
    }

    /**
     * Removes every row of the routine in one delete; an unknown name deletes nothing and still
     * returns this.
     */
    RoutineDatabase deleteRoutine(String routineName) {
        String sql = "delete from " + tableName + " where " + Field.NAME + "=" + quote(routineName);
        DbUtils.executeSql(database, sql);
        DbUtils.compact(database, tableName);

        return this;
    }

    /**
     * Distinct events that set interruption, i.e. session events stored with INTERRUPTER = 1.
     */
    List<String> getInterrupterEventNames() {
        List<String> interrupterEventNames = new ArrayList<String>();

        Cursor c = database.rawQuery(
                "select " + Field.EVENT +
                        " from " + tableName +
                        " where " + Field.INTERRUPTER +
                        " is not null " +

                        " and " + Field.INTERRUPTER + " = 1 " +
                        " group by 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                interrupterEventNames.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();

        return interrupterEventNames;
    }

    /**
     * Distinct events of periodic timing rows, the only rows replaceRoutine gives a PDC_DELAY.
     */
    public List<String> getPeriodicDelayEvents() {
        List<String> events = new ArrayList<String>();

        Cursor c = database.rawQuery(
                "select " + Field.EVENT +
                        " from " + tableName +
                        " where " + Field.PDC_DELAY +
                        " is not null " +
                        " group by 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                events.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();

        return events;
    }

    /**
     * True when at least one row for the event has INTERRUPTER set to 0 or 1; max ignores nulls,
     * so the query yields null both when no rows exist and when none carries the flag.
     */
    boolean hasInterrupters(ScheduleManager.Event e) {
        XLog.debug(logTag, "Checking interrupters for ", e);
        // SQLite matches identifiers without regard to case, so the lowercase names here refer to
        // the INTERRUPTER and EVENT columns.
        String isInterrupter = DatabaseUtils.stringForQuery(database,
                "select max(interrupter) from " + tableName + " where event ='" + e + "'", null);

        if (isInterrupter == null) {
            XLog.debug(logTag, "NO! interrupters for ", e);
            return false;
        } else {
            XLog.debug(logTag, "interrupters for ", e, " is ",
                    isInterrupter.equals("1") || isInterrupter.equals("0"));
            return isInterrupter.equals("1") || isInterrupter.equals("0");
        }
    }

    /**
     * Returns monitors for schedules that are fully interrupted: distinct non-periodic SCHEDULE
     * values whose non-null INTERRUPTED values are all 1, followed by periodic timing rows marked
     * interrupted.
     */
    List<MonitorInstruction> getScheduledMonitors() {
        List<MonitorInstruction> m = new ArrayList<MonitorInstruction>();

        Cursor c = database.rawQuery(
                "select " + Field.SCHEDULE +
                        " from " + tableName +
                        " where " + Field.SCHEDULE +
                        " is not null " +
                        " and " + Field.SCHEDULE + " <>'" + ScheduleManager.Event.PERIODIC.name() + "'" +
                        " group by " + Field.SCHEDULE +
                        " having min(" + Field.INTERRUPTED+") = 1 ;",
                null
        );
        if (c.moveToFirst()) {
            do {
                MonitorInstruction instruction = new MonitorInstruction(c.getString(0));
                m.add(instruction);
            } while (c.moveToNext());
        }
        c.close();

        // Each interrupted timing row yields its own periodic monitor, with no grouping.
        c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.PDC_DELAY + ", " + Field.PDC_PERIOD +
                        "  from " + tableName +
                        " where " + Field.SCHEDULE + " is not null " +
                        "and " + Field.SCHEDULE + " ='" + ScheduleManager.Event.PERIODIC.name() + "' " +
                        "and " + Field.INTERRUPTED + " = 1 ;",
                null
        );

        if (c.moveToFirst()) {
            do {
                PeriodicMonitorInstruction instruction = new PeriodicMonitorInstruction(
                        c.getString(0),
                        c.getLong(1),
                        c.getLong(2)
                );
                m.add(instruction);
            } while (c.moveToNext());
        }
        c.close();

        return m;
    }

    /**
     * Per measurement class on session-flagged rows (SESSION = 1) where every non-null INTERRUPTED
     * is 1; the name is taken from one of the grouped rows, and the instruction gets session "1"
     * and save false.
     */
    List<MeasurementInstruction> getSessionMeasurements() {
        List<MeasurementInstruction> m = new ArrayList<MeasurementInstruction>();

        Cursor  c = database.rawQuery(
                "select " + Field.NAME + ", " + Field.MEASUREMENT +
                        " from " + tableName +
                        " where " + Field.MEASUREMENT +
                        " is not null " +
                        " AND " + Field.SESSION +"=1 " +

                        " group by " + Field.MEASUREMENT +
                        " having min(" + Field.INTERRUPTED+") = 1 ;",
                null
        );

        if (c.moveToFirst()) {
            do {
                MeasurementInstruction instruction = new MeasurementInstruction(
                        c.getString(0),
                        c.getString(1),
                        "1",
                        false
                );
                m.add(instruction);
            } while (c.moveToNext());
        }
        c.close();

        return m;
    }

    /**
     * Column list for the routines table; the constant name is the column name, and the
     * declaration order is the order passed to DbUtils for the create and upgrade statements.
     */
    private enum Field implements DbField {
        NAME(String.class, 4000),
        VERSION(Integer.class, 4000),
        EVENT(String.class, 4000),
        PDC_DELAY(Integer.class, 4000),
        PDC_PERIOD(Integer.class, 4000),
        PDC_WAKE(Integer.class, 4000),
        SESSION(Integer.class, 4000),
        SCHEDULE(String.class, 4000),
        INTERRUPTER(Integer.class, 4000),
        /**
         * The second value is what getVersion reports, not a length; values range from 4000 to
         * DATABASE_VERSION.
         */
        IS_WAITING(Integer.class, 4024),
        MEASUREMENT(String.class, 4000),
        SAVE(Boolean.class, 4023),
        LISTENER_REQD(Integer.class, 4002),
        INTERRUPTED(Integer.class, 4000);

        final Class columnType;
        final int maxLength;
        Field(Class columnType, int maxLength) {
            this.columnType = columnType;
            this.maxLength = maxLength;
        }

        @Override
        public String getName() {
            return name();
        }
        @Override
        public Class getType() {
            return columnType;
        }

        @Override
        public int getVersion() {
            return maxLength;
        }

        /**
         * Note the argument order, new version first, which onUpgrade follows.
         */
        public static List<String> getUpgradeStatements(int newVersion, int oldVersion, String tableName) {
            return DbUtils.getColumnsForVersions(
                    newVersion,
                    oldVersion,
                    tableName,
                    Field.values(),
                    DbUtils.AddSuffixes.NO_SESSION_SUFFIXES
            );
        }
        private static String getColumnDefinitions() {
            return DbUtils.getColumns(Field.values(), DbUtils.AddSuffixes.NO_SESSION_SUFFIXES);
        }
    }

    /**
     * Owns creation and schema changes for the database file, which is named after the table.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, tableName, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the file does not exist yet, creating the table with every current
            // column.
            DbUtils.executeSql(db, getCreateTableSql());
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper's default onDowngrade throws, so this routes a downgrade to the
            // same column statements, with oldVersion then larger than newVersion.
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs each statement DbUtils builds from the Field versions between the stored
            // version and the new one; no existing data is copied or dropped here.
            List<String> upgradeSql = Field.getUpgradeStatements(newVersion, oldVersion, tableName);
            for (String sql : upgradeSql) {
                DbUtils.executeSql(db, sql);
            }
        }
    }
}
