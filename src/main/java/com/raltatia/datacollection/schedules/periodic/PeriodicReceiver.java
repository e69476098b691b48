/*
 * Raises periodic events for named routines. A period under one minute runs on an in-process
 * java.util.Timer; a longer one uses an AlarmManager inexact repeating alarm. Both paths end in
 * onReceive, which passes the intent, carrying the routine name as an extra, to RoutineManager as
 * a PERIODIC event. Timers sit in a static map keyed by routine name so that they can be stopped.
 * Alarm start times are stored in AlarmDatabase so a later start keeps the same phase.
 * removeMonitoring must see the same tolerance as startMonitoring, or it tears down the wrong
 * mechanism.
 */
package com.raltatia.datacollection.schedules.periodic;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.routines.RoutineDatabase;
import com.raltatia.datacollection.routines.RoutineManager;
import com.raltatia.datacollection.schedules.EventMonitor;
import com.raltatia.datacollection.schedules.PeriodicMonitorInstruction;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.XLog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PeriodicReceiver extends BroadcastReceiver implements EventMonitor {
    private static final String TAG = PeriodicReceiver.class.getSimpleName();
    /**
     * Holds one Timer per routine name. Every access synchronizes on the map itself.
     */
    private static final HashMap<String, Timer> timers = new HashMap<>();
    private static PeriodicReceiver instance;

    private static PendingIntent createPendingIntent(PeriodicMonitorInstruction instruction, Intent intent) {
        // The request code is the routine name's hash, and FLAG_UPDATE_CURRENT is set. The same
        // routine therefore maps to the same PendingIntent, so re-registering replaces its alarm
        // and cancel finds it.
        return PendingIntent.getBroadcast(RaltaTiaNdcSdk.appContext, instruction.getRoutineName().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void stopTimer(String instructionName) {
        synchronized (timers) {
            Timer timer = timers.get(instructionName);
            if (timer != null) {
                timer.cancel();
                timers.remove(instructionName);
                XLog.log(TAG, "Stopped timer called ", instructionName);
            } else {
                XLog.log(TAG, "No timer called ", instructionName);
            }
        }
    }

    private static Intent createIntent(PeriodicMonitorInstruction instruction) {
        return new Intent(RaltaTiaNdcSdk.appContext, PeriodicReceiver.class).putExtra(RoutineDatabase.nameColumn, instruction.getRoutineName());
    }

    /**
     * Lazily created without locking.
     */
    public static PeriodicReceiver getInstance() {
        if (instance == null) {
            instance = new PeriodicReceiver();
        }
        return instance;
    }

    @Override
    public void reset() {
    }

    public void startMonitoring(PeriodicMonitorInstruction instruction) {
        XLog.log(TAG, "startMonitoring called");
        // The tolerance serves as the repeat period, and getIntervalMillis serves as the delay
        // before the first run.
        long period = instruction.getToleranceMillis();
        String instructionName = instruction.getRoutineName();
        final Intent intent = createIntent(instruction);
        XLog.log(TAG, "period is ", period);
        XLog.log(TAG, "instruction is ", instructionName);
        long firstExecuteTime;
        PendingIntent alarmIntent;
        // periods under a minute run on a Timer, longer ones use an inexact repeating alarm
        if (period < 60000) {
            // Cancels any earlier timer for this routine first, so restarting it does not leave
            // two timers firing.
            stopTimer(instructionName);
            Timer timer = new Timer();
            // The first run comes after the interval, then one every period ms. Timer runs tasks
            // on its own background thread, so onReceive is called off the main thread here.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    PeriodicReceiver.this.onReceive(RaltaTiaNdcSdk.appContext, intent);
                }
            }, instruction.getIntervalMillis(), period);
            synchronized (timers) {
                timers.put(instruction.getRoutineName(), timer);
            }
        } else {
            AlarmDatabase database = AlarmDatabase.getInstance();
            long lastTime = database.getLastCreateTime(instruction.getRoutineName());
            // A stored time of 0 means none is saved, and one in the future cannot anchor a grid.
            // In either case the first run is set to now plus the interval and saved as the new
            // anchor.
            if (lastTime <= 0 || lastTime >= System.currentTimeMillis()) {
                firstExecuteTime = instruction.getIntervalMillis() + System.currentTimeMillis();
                database.saveAlarm(instruction.getRoutineName(), firstExecuteTime);
            } else {
                long startTime = System.currentTimeMillis();
                // Picks the first point on the grid lastTime + k·period that lies after now.
                // Example: lastTime 1,000,000, period 600,000, now 2,500,000 gives
                // 1,500,000/600,000 = 2, plus 1 = 3, so 1,000,000 + 1,800,000 = 2,800,000.
                firstExecuteTime = lastTime + (((startTime - lastTime) / instruction.getToleranceMillis()) + 1) * instruction.getToleranceMillis();
            }
            // Type 1 is AlarmManager.RTC, which uses wall-clock time and does not wake the device.
            // "alarm" is the ALARM_SERVICE name.
            alarmIntent = createPendingIntent(instruction, intent);
            ((AlarmManager) RaltaTiaNdcSdk.appContext.getSystemService("alarm")).setInexactRepeating(1, firstExecuteTime, instruction.getToleranceMillis(), alarmIntent);
        }
        XLog.log(TAG, "startMonitoring");
    }

    @Override
    public void startMonitoring() {
        XLog.log(TAG, "startMonitoring");
    }

    @Override
    public void stopMonitoring() {
        XLog.log(TAG, "stopMonitoring");
    }

    public void removeMonitoring(PeriodicMonitorInstruction instruction) {
        String instructionName = instruction.getRoutineName();
        // Uses the same one-minute threshold as startMonitoring to choose what to tear down.
        if (instruction.getToleranceMillis() < 60000) {
            XLog.log(TAG, "remove timer ", instructionName);
            stopTimer(instructionName);
        } else {
            XLog.log(TAG, "cancel alarm intent ", instructionName);
            // A rebuilt PendingIntent matches the registered one, because the request code and the
            // intent's component are the same; extras play no part in that match.
            PendingIntent alarmIntent = createPendingIntent(instruction, createIntent(instruction));
            ((AlarmManager) RaltaTiaNdcSdk.appContext.getSystemService("alarm")).cancel(alarmIntent);
        }
        XLog.log(TAG, "stopMonitoring");
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        XLog.log(TAG, "onReceive");
        // Called by the timer task or by the alarm broadcast. Either way it only forwards, leaving
        // routine handling to RoutineManager.
        RoutineManager.sendEventToService(ScheduleManager.Event.PERIODIC, intent);
    }
}
