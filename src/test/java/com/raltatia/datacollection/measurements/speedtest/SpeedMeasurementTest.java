package com.raltatia.datacollection.measurements.speedtest;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raltatia.datacollection.SdkHost;
import com.raltatia.datacollection.measurements.MeasurementInstruction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedMeasurementTest {

    @Test
    public void downloadAndUploadAreMeasuredAgainstTheServer() throws Exception {
        SdkHost.start();
        long uploadedBefore = Long.parseLong(SdkHost.get("/"));
        SpeedMeasurement measurement = new SpeedMeasurement();
        AtomicBoolean completed = new AtomicBoolean();
        measurement.addCompletionListener(() -> completed.set(true));

        SpeedMeasurementResult result = measurement.startTests(new MeasurementInstruction("speeds", measurement, null, true));

        assertTrue(SdkHost.runUntil(completed::get, 40000));
        assertTrue(result.getDownloadSpeed() > 0);
        // The upload speed of the monitor in use (OS traffic counters, or the bytes written where those are missing).
        assertTrue(result.getMonitorSpeed() > 0);
        assertTrue(Long.parseLong(SdkHost.get("/")) > uploadedBefore);
    }
}
