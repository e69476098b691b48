/*
 * Measures download throughput by running threadCount worker threads that stream the same URL and
 * add up the bytes they read. start picks the server when none was given and releases the workers
 * together through a barrier. It also arms a timeout that reports a timeout if no data arrives in
 * time. The first data read marks the start and schedules timeUpTask after durationLimit, and
 * later reads record throttled progress on the result and listener. timeUpTask, or a worker that
 * sees the recorded time pass timeLimit, ends the run once through testFinished, which every
 * worker checks before reading on.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.utils.XLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

class CdnDownloadTest extends GenericTest {
    private final static String logTag = CdnDownloadTest.class.getSimpleName();
    private final int threadCount;
    private final long durationLimit;
    /**
     * Runs on handler's looper or the main looper and finishes the test at most once: the
     * testFinished check means a second post, from the delay or from a worker, does nothing. The
     * score is eight times the byte count over the milliseconds, e.g. 1,250,000 bytes in 10,000 ms
     * gives 1000.
     */
    private final Runnable timeUpTask = new Runnable() {
        @Override
        public void run() {
            if (!testFinished) {
                testFinished = true;
                result.recordDownloadTime(SystemClock.elapsedRealtime() - startTime);
                result.recordDownloadSize(bytesDownloaded);
                result.trimmedScore = (8 * result.getDownloadSize()) / result.getDownloadTime();
                notifyUpdated();
                notifyCompleted();

                if (handler != null) handler.removeCallbacks(this);
            }
        }
    };
    private final Random random = new Random();
    /**
     * Created at construction, so it binds to the constructing thread's looper; the constructor
     * must run on a thread that has one.
     */
    private final Handler handler = new Handler();
    private long timeLimit = 11 * 1000;
    private long bytesDownloaded;
    private AtomicBoolean started;
    private long startTime;
    private URL url;
    private String serverUrl;
    private boolean chooseServer;
    private long connectStartTime;
    private AtomicBoolean connectionStarted;
    /**
     * Volatile because workers read it in their loops while handler threads set it.
     */
    private volatile boolean testFinished;
    long lastCheckTime;

    public CdnDownloadTest(
            long durationLimit,
            String url,
            int threadCount) {
        testFinished = false;
        started = new AtomicBoolean(false);
        startTime = 0;
        chooseServer = false;
        connectionStarted = new AtomicBoolean(false);
        connectStartTime = 0;
        lastCheckTime = 0;
        this.threadCount = threadCount;
        // A request of 20000 ms becomes 15000 ms here and timeLimit becomes 16000 ms, the point
        // past which workers stop on their own.
        this.durationLimit = Math.min(durationLimit, 15 * 1000); // Max allowed duration limit is 15s
        this.timeLimit = this.durationLimit + 1 * 1000; // Time limit is one second past the duration limit
        this.serverUrl = url;

        // A null or empty url defers the choice to start, which picks from the config's
        // download endpoints.
        if (url == null || url.equals("")) {
            chooseServer = true;
        }

        if (!chooseServer && !url.startsWith("http://") && !url.startsWith("https://")) {
            this.serverUrl = "http://" + url;
        }
    }

    /**
     * Needs result.latencyResults filled by an earlier latency run, since only urls measured there
     * can be chosen. Servers whose mean latency is positive and under the threshold for the
     * current network type form the pool; if none qualify, every measured url in the list does. A
     * url measured twice appears twice and so is twice as likely. The pool must not be empty,
     * because Random.nextInt rejects zero.
     */
    private String chooseServerByThreshold(List<String> urlList) {
        XLog.debug(logTag, "chooseServerUsingMaxThreshold");
        List<String> filteredUrls = new ArrayList<>();
        List<String> lowLatencyUrls = new ArrayList<>();
        List<Float> lowLatencyUrlsPings = new ArrayList<>();

        XLog.debug(logTag, "Str is null ", result == null);
        XLog.debug(logTag, "Str latencyTestResults is null ", result.latencyResults == null);

        for (SpeedMeasurementResult.HttpLatencyTestResult ltr : result.latencyResults) {
            if (urlList.contains(ltr.getUrl())) {
                XLog.debug(logTag, "Adding server url ", ltr.getUrl());
                XLog.debug(logTag, "Adding server ping ", ltr.getMean());
                filteredUrls.add(ltr.getUrl());
                lowLatencyUrlsPings.add(ltr.getMean());
            }
        }

        // Find the servers where the latency average is < than the threshold
        for (int i = 0; i < filteredUrls.size(); i++) {
            if ((lowLatencyUrlsPings.get(i) > 0) && (lowLatencyUrlsPings.get(i) < Config.getLatencyThreshold(SpeedMeasurement.ConnectionInfo.getNetworkType()))) {
                lowLatencyUrls.add(filteredUrls.get(i));
                XLog.debug(logTag, "adding ", i);
            }
        }

        // If we don't have any servers below the threshold choose the original ones.
        if (lowLatencyUrls.size() == 0) {
            XLog.debug(logTag, "no servers below val");
        } else {
            filteredUrls = lowLatencyUrls;
        }

        int index = random.nextInt(filteredUrls.size());
        return filteredUrls.get(index);
    }

    /**
     * Synchronized so that bytes from several workers are not lost when added at once.
     */
    private synchronized void addBytes(int count) {
        bytesDownloaded += count;
    }

    private String chooseRandomServer(List<String> urlList) {
        int index = random.nextInt(urlList.size());
        return urlList.get(index);
    }

    /**
     * Synchronized so only one worker can claim the start. The first call only stamps startTime,
     * records time to start from connectStartTime and schedules timeUpTask; its bytes are not
     * counted. Later calls add bytes and record size and time only when more than 30 ms have
     * passed since the last record: after one at 100 ms, a read at 120 ms is skipped and one at
     * 140 ms records.
     */
    private synchronized void onDataRead(int bytes) {
        if (!testFinished) {
            long currentTime = SystemClock.elapsedRealtime();

            if (!started.getAndSet(true)) {
                long ttlms = currentTime - connectStartTime;
                result.setDownloadTts(ttlms);
                startTime = currentTime;
                notifyStarted();
                XLog.debug(logTag, "Calling started");
                scheduleTimeUp();
            }
            else {
                addBytes(bytes);

                if (!testFinished) {
                    if (currentTime > getLastCheckTime() + 30) {
                        setLastCheckTime(currentTime);
                        result.recordDownloadTime(currentTime - startTime);
                        result.recordDownloadSize(bytesDownloaded);
                        notifyUpdated();
                    }
                }
            }
        }
    }

    /**
     * Only the first worker to connect sets connectStartTime, which onDataRead subtracts from the
     * first data time.
     */
    private void recordConnectStart() {
        if (!connectionStarted.get()) {
            connectStartTime = SystemClock.elapsedRealtime();
            connectionStarted = new AtomicBoolean(true);
        }
    }

    /**
     * Follows the config's selection method: threshold filtering over latency results, or
     * otherwise a uniform random pick.
     */
    private String chooseServer() {
        // The download endpoints of the config, the same urls the latency test measured.
        List<String> urlsList = new ArrayList<>();
        for (Config.EndpointConfig endpoint : Config.getDownloadEndpoints()) {
            urlsList.add(endpoint.getEndpoint());
        }

        if(Config.getServerSelectionMethod() == Config.ServerSelectionMethod.MAX_LATENCY_THRESHOLD) {
            return chooseServerByThreshold(urlsList);
        } else {
            return chooseRandomServer(urlsList);
        }
    }

    /**
     * True once the recorded download time passes timeLimit; workers use it as a stop in case
     * timeUpTask has not run yet.
     */
    private boolean isDataLimitReached() {
        return result != null && result.getDownloadTime() > timeLimit;
    }

    /**
     * Posts through the main looper because this is called from a worker thread, which has no
     * looper of its own.
     */
    private void notifyTimeUpOnMainThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(timeUpTask);
    }

    /**
     * The handler is created on the thread that calls start. If no data has arrived when the
     * config's download timeout elapses, this marks the test finished so workers stop, reports a
     * timeout and cancels any pending timeUpTask.
     */
    private void scheduleTimeout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!started.get()) {
                    testFinished = true;
                    notifyTimedOut();
                    CdnDownloadTest.this.handler.removeCallbacks(timeUpTask);
                }
            }
        }, Config.getDownloadTimeout());
    }

    private void scheduleTimeUp() {
        handler.postDelayed(timeUpTask, durationLimit);
    }

    /**
     * Does a DNS lookup for the server host to record its address and canonical name; lookup or
     * URL failures are only logged, leaving those fields unset.
     */
    private void reportServerDetails() {
        result.setDownloadCdn(serverUrl);
        result.setSampleCount((int) durationLimit);
        result.setDownloadThreads(threadCount);

        try {
            InetAddress inetAddress = InetAddress.getByName(new URL(serverUrl).getHost());
            result.setDownloadIp(inetAddress.getHostAddress());
            result.setDownloadHost(inetAddress.getCanonicalHostName());
        } catch (UnknownHostException uhe) {
            XLog.error(logTag, "setIp UnknownHostException", uhe);
        } catch (MalformedURLException mue) {
            XLog.error(logTag, "setIp MalformedURLException", mue);
        }
    }

    synchronized long getLastCheckTime() {
        return this.lastCheckTime;
    }

    synchronized long setLastCheckTime(long time) {
        this.lastCheckTime = time;
        return this.lastCheckTime;
    }

    @Override
    void start(SpeedMeasurementResult result) {
        this.result = result;
        // chooseServer was set by the constructor when no url was given; result must already be
        // assigned because selection reads its latency results.
        if (chooseServer) {
            serverUrl = chooseServer();
            XLog.debug(logTag, "chosen ", serverUrl);
        }
        XLog.debug(logTag, "start");

        // If parsing fails, url keeps its earlier value and the workers fail inside their own
        // catch.
        try {
            url = new URL(serverUrl);
        } catch (MalformedURLException mue) {
            XLog.logException(logTag, mue);
        }

        testFinished = false;
        started = new AtomicBoolean(false);
        startTime = 0;
        connectionStarted = new AtomicBoolean(false);
        bytesDownloaded = 0;
        this.result.setDownloadThreads(threadCount);
        scheduleTimeout();

        // One party per worker plus the caller, so all workers begin connecting together, and
        // start continues only once they are all released.
        final CyclicBarrier barrier = new CyclicBarrier(threadCount + 1);

        for (int i = 0; i < threadCount; i++) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection urlConnection = null;
                    InputStream in = null;
                    try {
                        // Waits until every worker and start have arrived, so connections open
                        // together.
                        barrier.await();
                        urlConnection = (HttpURLConnection)
                                url.openConnection();
                        urlConnection.setConnectTimeout(2000);
                        // A read stalling for more than one second throws, ending this worker
                        // through the catch below.
                        urlConnection.setReadTimeout(1000);
                        // Asks for an unencoded body so the counted bytes match the payload sent.
                        urlConnection.setRequestProperty("Accept-Encoding", "identity");
                        recordConnectStart();
                        urlConnection.connect();
                        in = new BufferedInputStream(urlConnection.getInputStream());
                        byte iobuf[] = new byte[8192];
                        int count = in.read(iobuf); // skip the first bunch of data

                        while (true) {
                            count = in.read(iobuf);

                            // Ends on end of stream or once another path has finished the test.
                            if ((count == -1) || testFinished) {
                                break;
                            }

                            onDataRead(count);

                            if (isDataLimitReached()) {
                                notifyTimeUpOnMainThread();
                                break;
                            }
                        }

                    } catch (Exception e) {
                        Log.e(logTag, "Problem in DownloadFile doInBackground", e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ioe) {
                                Log.e(logTag, "Problem closing download stream", ioe);
                            }
                        }
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }
            }).start();
        }

        try {
            barrier.await();
        } catch (InterruptedException ie) {
            XLog.logException(logTag, ie, "start InterruptedException");
        } catch (BrokenBarrierException bbe) {
            XLog.logException(logTag, bbe, "start BrokenBarrierException");
        }

        // Report server details on a separate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // start does not wait for this thread or its DNS lookup.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    XLog.logException(logTag, e, "start() new Thread");
                }

                reportServerDetails();
            }
        }).start();
    }
}
