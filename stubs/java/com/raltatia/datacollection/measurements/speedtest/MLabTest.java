/*
 * Stand-in for the M-Lab (NDT) test, which is not rebuilt here: it is only chosen when
 * SpeedMeasurement's useMLab flags are set, and it reports itself timed out.
 */
package com.raltatia.datacollection.measurements.speedtest;

public class MLabTest extends GenericTest {

    public MLabTest(int testType) {
    }

    @Override
    void start(SpeedMeasurementResult result) {
        this.result = result;
        notifyStarted();
        notifyTimedOut();
    }
}
