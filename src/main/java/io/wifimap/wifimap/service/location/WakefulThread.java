/*
 * HandlerThread that ties a wake lock to its own lifetime, releasing the lock it was given once
 * the looper stops or the setup hook throws. Subclasses put setup in initialize, which runs on the
 * new thread before the loop starts. They put cleanup in onStopped, which runs after a release
 * once the lock is no longer held.
 */
package io.wifimap.wifimap.service.location;

import android.os.HandlerThread;
import android.os.PowerManager;
import android.util.Log;

public class WakefulThread extends HandlerThread {
    /* package */ WakefulThread(PowerManager.WakeLock wakeLock, String name) {
        super(name);
        this.wakeLock = wakeLock;
    }

    /**
     * Field initialisers run before the constructor body, so this null is overwritten and the lock
     * passed to the constructor is the one kept.
     */
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void run() {
        try {
            super.run();
        } finally {
            releaseWakeLock();
        }
    }

    @Override
    protected void onLooperPrepared() {
        try {
            initialize();
        } catch (RuntimeException e) {
            Log.e("WakefulThread", "Exception onLooperPrepared()", e);
            releaseWakeLock();
            // Rethrown so the thread still dies; the finally block in run then calls
            // releaseWakeLock again, and its isHeld check skips the second release.
            throw e;
        }
    }

    protected void initialize() {}
    protected void onStopped() {}

    protected void releaseWakeLock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // A reference-counted lock that was acquired several times stays held after a single
        // release, so onStopped waits until the count reaches zero.
        if (!wakeLock.isHeld()) {
            onStopped();
        }
    }

}
