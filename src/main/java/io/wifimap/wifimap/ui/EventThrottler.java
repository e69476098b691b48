package io.wifimap.wifimap.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback at most once per period: calls that come while one is pending are folded into it.
 */
public class EventThrottler {

    public interface Callback {
        void run();
    }

    private final int periodMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback pending;

    public EventThrottler(int periodMs) {
        this.periodMs = periodMs;
    }

    public void throttle(Callback callback) {
        boolean scheduled = pending != null;
        pending = callback;
        if (!scheduled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Callback callback = pending;
                    pending = null;
                    callback.run();
                }
            }, periodMs);
        }
    }
}
