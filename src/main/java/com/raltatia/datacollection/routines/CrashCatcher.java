package com.raltatia.datacollection.routines;

import android.util.Log;

import com.raltatia.datacollection.utils.XLog;

/**
 * Installs a default uncaught exception handler that logs the crash.
 */
public class CrashCatcher {

    private static CrashCatcher instance;

    private CrashCatcher() {
        Log.d("CrashCatcher", "CrashCatcher() called EXTERNAL CATCHER");


        // Process-wide and not chained: any earlier default handler is replaced, so an uncaught
        // exception is only logged here.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                 @Override
                 public void uncaughtException(Thread thread, Throwable e) {
                     XLog.error("CrashCatcher", e);
                 }
             }
        );
    }

    /**
     * Constructing the singleton is what installs the handler, so only the first call has an
     * effect.
     */
    public static CrashCatcher getInstance() {
        if (instance == null) {
            instance = new CrashCatcher();
        }
        return instance;
    }
}
