/*
 * Measures HTTP latency to several endpoints at once. start hands the work to a background thread
 * running measure, which starts one pinging thread per endpoint and waits for them up to a shared
 * deadline. It then posts the collected results and the completed or timed-out outcome to the main
 * looper. The finished flag, read and written under this object's monitor, is shared by all these
 * threads. Once measure sets it, ping threads stop writing into their result objects, so nothing
 * is added after the results are handed over.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.os.Handler;
import android.os.Looper;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.utils.XLog;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Latency to each endpoint, all endpoints at once: numPings HTTP requests each, one after another
 * with the configured wait between them, timed from sending to the response code. A failed ping
 * is a zero sample. The whole test stops after maxDurationMs.
 */
public class ParallelHttpLatencyTest extends GenericTest {
    private static final String logTag = ParallelHttpLatencyTest.class.getSimpleName();

    private final List<Config.EndpointConfig> endpoints;
    private final int maxDurationMs;
    private final int numPings;
    /**
     * Reset to false at the start of each measure run and set to true once the joins end.
     */
    private boolean finished;

    public ParallelHttpLatencyTest(List<Config.EndpointConfig> endpoints, int maxDurationMs, int numPings) {
        this.endpoints = endpoints;
        this.maxDurationMs = maxDurationMs;
        this.numPings = numPings;
    }

    /**
     * The pings run on their own threads; the result is handed on on the main thread, where the
     * next test starts.
     */
    @Override
    void start(SpeedMeasurementResult result) {
        this.result = result;
        notifyStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                measure();
            }
        }).start();
    }

    private void measure() {
        // One deadline serves every ping thread and every join; for example, maxDurationMs 10000
        // started at time t gives t+10000 for all of them.
        final long deadline = System.currentTimeMillis() + maxDurationMs;
        synchronized (this) {
            finished = false;
        }
        // Holds one result per endpoint, in endpoint order, each filled in by its own thread; the
        // list itself is only built here, before those threads start.
        final List<SpeedMeasurementResult.HttpLatencyTestResult> latencyResults = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (Config.EndpointConfig endpoint : endpoints) {
            final SpeedMeasurementResult.HttpLatencyTestResult latency = new SpeedMeasurementResult.HttpLatencyTestResult();
            latency.setName(endpoint.getName());
            latency.setUrl(endpoint.getEndpoint());
            latencyResults.add(latency);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ping(latency, deadline);
                }
            });
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            try {
                // Each join waits only for what is left of the deadline. Math.max keeps the wait
                // at 1 ms or more, because join(0) would wait forever once the deadline has
                // passed.
                thread.join(Math.max(1, deadline - System.currentTimeMillis()));
            } catch (InterruptedException e) {
                // An interrupt is logged and the loop moves on to join the next thread.
                XLog.logException(logTag, e, "interrupted");
            }
        }
        synchronized (this) {
            finished = true;
        }
        // Counted as timed out when the clock is past the deadline after the joins. Threads still
        // running are not stopped; their later samples are dropped by the finished checks.
        final boolean timedOut = System.currentTimeMillis() > deadline;
        // Posted to the main looper so the result and the listeners are only touched on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.setLatencyResults(latencyResults);
                if (timedOut) {
                    notifyTimedOut();
                } else {
                    notifyCompleted();
                }
            }
        });
    }

    /**
     * A malformed URL or a failed lookup logs and ends this endpoint with no samples at all.
     * Otherwise up to numPings HEAD requests follow.
     */
    private void ping(SpeedMeasurementResult.HttpLatencyTestResult latency, long deadline) {
        try {
            URL url = new URL(latency.getUrl());
            // Each write is preceded by a finished check, so a late thread cannot change a result
            // that was already posted.
            synchronized (this) {
                if (finished) {
                    return;
                }
                latency.setHost(url.getHost());
            }
            String ip = InetAddress.getByName(url.getHost()).getHostAddress();
            synchronized (this) {
                if (finished) {
                    return;
                }
                latency.setIp(ip);
            }
        } catch (Exception e) {
            XLog.logException(logTag, e, "host of ", latency.getUrl());
            return;
        }
        for (int i = 0; i < numPings && System.currentTimeMillis() < deadline; i++) {
            long start = System.nanoTime();
            // Stays 0 when the request throws, so a failed ping is recorded as a 0 ms sample
            // rather than skipped.
            float sample = 0;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(latency.getUrl()).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(Config.getPingTimeout());
                connection.setReadTimeout(Config.getPingTimeout());
                connection.setUseCaches(false);
                // Asking for the response code sends the request and waits for the reply. The
                // elapsed nanoseconds become milliseconds, e.g. 42,000,000 ns gives 42.0.
                connection.getResponseCode();
                sample = (System.nanoTime() - start) / 1e6f;
            } catch (Exception e) {
                XLog.debug(logTag, "ping failed ", latency.getUrl(), " ", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            synchronized (this) {
                if (finished) {
                    return;
                }
                latency.addSample(sample);
            }
            try {
                // The wait also follows the last sample before the loop ends.
                Thread.sleep(Config.getPingWaitTime());
            } catch (InterruptedException e) {
                // An interrupt ends this endpoint's pings; the samples taken so far stay in the
                // result.
                return;
            }
        }
    }
}
