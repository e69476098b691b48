/*
 * Base class for the speed tests: subclasses store their result in start and call the notify
 * methods, which forward that result to the one registered listener.
 */
package com.raltatia.datacollection.measurements.speedtest;

/**
 * Base for speed tests. start must set result before any notification, and every notification
 * does nothing without a listener.
 */
public abstract class GenericTest {
    protected SpeedMeasurementResult result;
    TestListener listener;

    /**
     * A null argument is ignored, so once set a listener cannot be cleared through this method.
     */
    public void setListener(TestListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Package-private, so tests are started from within this package.
     */
    abstract void start(SpeedMeasurementResult result);

    protected void notifyCompleted() {
        if (listener != null) {
            listener.onTestCompleted(result);
        }
    }

    protected void notifyUpdated() {
        if (listener != null) {
            listener.onTestUpdated(result);
        }
    }

    protected void notifyStarted() {
        if (listener != null) {
            listener.onTestStarted(result);
        }
    }

    protected void notifyTimedOut() {
        if (listener != null) {
            listener.onTestTimedOut(result);
        }
    }

    public interface TestListener {
        void onTestStarted(SpeedMeasurementResult result);

        void onTestCompleted(SpeedMeasurementResult result);

        void onTestUpdated(SpeedMeasurementResult result);

        void onTestTimedOut(SpeedMeasurementResult result);
    }
}
