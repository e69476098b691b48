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


        // Process-wide and chained: an uncaught exception is logged here and then passed on to
        // any earlier default handler.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                 @Override
                 public void uncaughtException(Thread thread, Throwable e) {
                     XLog.error("CrashCatcher", e);
                     if (previous != null) {
                         previous.uncaughtException(thread, e);
                     }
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
