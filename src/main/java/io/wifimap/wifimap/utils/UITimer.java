/*
 * Runs a task repeatedly on the thread that created the timer, through a Handler bound to that
 * thread's Looper. Each run reposts itself, so the interval counts from the end of the previous
 * run. stop removes every pending post, including duplicates left by repeated start calls.
 */
package io.wifimap.wifimap.utils;

import android.os.Handler;

public class UITimer {
	private final Handler handler;
	private final Runnable task;
	private long intervalMillis;

	public UITimer(Runnable task, long intervalMillis) {
		this.task = task;
		this.intervalMillis = intervalMillis;
		handler = new Handler();
	}

	public void start() {
		startDelayed(0);
	}

	public void startDelayed(long delayMillis) {
		handler.postDelayed(timerTask, delayMillis);
	}

	public void stop() {
		handler.removeCallbacks(timerTask);
	}

	private Runnable timerTask = new Runnable() {
		@Override
		public void run() {
			task.run();
			handler.postDelayed(timerTask, intervalMillis);
		}
	};
}
