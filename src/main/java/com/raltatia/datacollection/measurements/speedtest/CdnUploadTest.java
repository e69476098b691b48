/*
 * Measures upload throughput by having threadCount threads stream random bytes in an HTTP POST
 * until the test ends. Progress is counted two ways: bytes written to the streams and, when the
 * device has traffic counters, bytes sent by the OS, read by a monitor thread. The monitor type
 * stored on the result says which of the two drives the events. All threads wait on startBarrier
 * so writing and counting begin together. The first progress check on the driving path calls
 * startTests, which notifies the start and schedules timeUpTask; the timeout, timeUpTask and the
 * time-limit check all end the run through testFinished.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.utils.XLog;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicBoolean;

public class CdnUploadTest extends GenericTest {
    private final static String logTag = CdnUploadTest.class.getSimpleName();
    /**
     * Must match the boundary in the Content-Type header set on each connection.
     */
    private final String boundary = "-----------------------******";
    private final String lineBreak = "\r\n";
    private final String requestTemplate = "POST / HTTP/1.1\n"
            + "Host: %s\n"
            + "User-Agent: speedtest\n"
            +
            "Accept: text/xml,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5\n"
            + "Accept-Encoding: identity\n"
            + "Accept-Charset: ISO-8859-1,utf-8;q=0.7,*; q=0.7\n"
            + "Connection: close\n"
            + "Keep-Alive: 300\n"
            +
            "Content-Type: multipart/form-data;boundary=-----------------------******\n"
            + "Content-Length: %s\n\n";
    private long bufferBytes;
    private long trafficBytes;
    private long startTime;
    private long bufferStartTime;
    private CyclicBarrier startBarrier;
    private int threadCount;
    private volatile boolean testFinished;
    private long durationLimit;
    private AtomicBoolean started;
    private AtomicBoolean bufferStarted;
    private String uploadUrl;
    private long lastReportTime;
    private long timeLimit;
    /**
     * Finishes once, guarded by testFinished, and records both the traffic and the buffer figures
     * whichever path drove the test.
     */
    final private Runnable timeUpTask = new Runnable() {
        @Override
        public void run() {
            if (!testFinished) {
                testFinished = true;
                result.recordUploadTime(SystemClock.elapsedRealtime() - startTime);
                result.recordUploadSize(trafficBytes);
                result.recordUploadBufferTime(SystemClock.elapsedRealtime() - bufferStartTime);
                result.recordUploadBufferSize(bufferBytes);
                notifyUpdated();
                notifyCompleted();
                XLog.debug(logTag, "Test time up");
                if (handler != null) handler.removeCallbacks(this);
            }
        }
    };
    /**
     * Created in the constructor, so timeUpTask runs on the constructing thread's looper.
     */
    private Handler handler;
    private AtomicBoolean firstWriteStarted;
    private long firstWriteTime;
    /**
     * A boxed Boolean so null can mean not yet checked.
     */
    private Boolean trafficSupported;
    /**
     * Waits at the barrier, then reads the device's transmit counter whenever more than 30 ms have
     * passed and adds the growth since the last read, e.g. counters of 5,000,000 then 5,400,000
     * add 400,000 bytes. It loops without sleeping until testFinished is set.
     */
    private final Runnable trafficMonitorTask = new Runnable() {
        @Override
        public void run() {
            try {
                startBarrier.await();

                long lastCheckTime = 0;
                long lastTrafficBytes = SpeedtestUtils.getTxBytes();
                long currentTrafficBytes = lastTrafficBytes;

                while (!testFinished) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime > lastCheckTime + 30) {
                        currentTrafficBytes = SpeedtestUtils.getTxBytes();
                        long moreBytes = currentTrafficBytes - lastTrafficBytes;
                        lastTrafficBytes = currentTrafficBytes;
                        addTrafficBytes(moreBytes);
                        lastCheckTime = currentTime;
                        checkTrafficProgress();
                    }
                }
            } catch (InterruptedException ie) {
                XLog.error(logTag, "uploadMonitor InterruptedException", ie);
            } catch (BrokenBarrierException bbe) {
                XLog.error(logTag, "uploadMonitor BrokenBarrierException", bbe);
            }
        }
    };

    /**
     * url must not be null, since it is read with startsWith below. The duration is capped at 15 s
     * and timeLimit is set one second past it, e.g. 12000 ms gives a 13000 ms timeLimit.
     */
    public CdnUploadTest(long durationLimit, String url, int threadCount) {
        testFinished = false;
        started = new AtomicBoolean(false);
        bufferStarted = new AtomicBoolean(false);
        uploadUrl = "http://speedtest-upload.example";
        lastReportTime = 0;
        timeLimit = 11 * 1000;
        firstWriteStarted = new AtomicBoolean(false);
        firstWriteTime = 0;
        trafficSupported = null;
        handler = new Handler();

        this.durationLimit = Math.min(durationLimit, 15 * 1000); // Max
        // allowed
        // duration
        // limit is
        // 15s
        uploadUrl = url;
        this.timeLimit = this.durationLimit + 1 * 1000; // Time limit is one
        // second past the
        // duration limit
        this.threadCount = threadCount;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            uploadUrl = "http://" + url;
        }
    }

    /**
     * Builds the multipart preamble: one form-data part per parameter in the map's iteration
     * order, then the headers of the file part, ending with the blank line after which the file
     * bytes are written. The closing boundary is not added here.
     */
    private String buildMultipartBody(Map<String, String> params,
                                      String currentFile,
                                      String currentFileContentType) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = params.keySet();

        for (String key : keys) {
            String value = params.get(key);
            sb.append("--").append(boundary).append(lineBreak);
            sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"")
                    .append(lineBreak)
                    .append(lineBreak);
            sb.append(value).append(lineBreak);
        }

        sb.append("--").append(boundary).append(lineBreak);
        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(currentFile)
                .append("\"")
                .append(lineBreak);
        sb.append("Content-Type: ").append(currentFileContentType).append(lineBreak)
                .append(lineBreak);

        return sb.toString();
    }

    private synchronized void addTrafficBytes(long count) {
        trafficBytes += count;
    }

    /**
     * Only the first thread to reach a write stamps firstWriteTime, the base for the upload time
     * to start.
     */
    private void markFirstWrite() {
        boolean firstWriteStarted = this.firstWriteStarted.getAndSet(true);

        if (!firstWriteStarted) {
            firstWriteTime = SystemClock.elapsedRealtime();
        }
    }

    private synchronized void addBufferBytes(long count) {
        bufferBytes += count;
    }

    /**
     * Returns true only for the call that claims the start, and false after that or once finished;
     * the winner stamps startTime and starts the tests.
     */
    private boolean tryStartTrafficTest(long currentTime) {
        if (started.getAndSet(true) || testFinished) {
            return false;
        }

        startTime = currentTime;
        XLog.debug(logTag, "Start_Time ", startTime);
        startTests();

        return true;
    }

    /**
     * Returns true only on the first buffer write after start. It records the time from the first
     * write to this point as time to start, and starts the tests only when the traffic monitor
     * will not, because counters are missing.
     */
    private boolean tryStartBufferTest(long currentTime) {
        if (bufferStarted.getAndSet(true) || testFinished) {
            return false;
        }

        long ttms = currentTime - firstWriteTime;
        result.setUploadTts(ttms);

        bufferStartTime = currentTime;
        XLog.debug(logTag, "Start_Time ", bufferStartTime);

        if (!isTrafficSupported()) {
            startTests();
        }

        return true;
    }

    /**
     * Checked on first use and cached; start never resets it.
     */
    private boolean isTrafficSupported() {
        if (trafficSupported == null) {
            trafficSupported = SpeedtestUtils.hasRxBytes();
            XLog.debug(logTag, "TS supported: " + trafficSupported);
        }

        return trafficSupported;
    }

    /**
     * Return how many barrier parties we need: one per upload thread,
     * one for the starting thread, and one more for the traffic monitor
     * when traffic data is supported.
     *
     * @return The number of barrier parties we need.
     */
    private int getBarrierParties() {
        return threadCount + 1 + (isTrafficSupported() ? 1 : 0);
    }

    private Runnable createUploadRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    startBarrier.await();
                    // A random key from 0 to 499999 names the file, e.g. 4217 gives ul4217.jpg and
                    // key images/4217.jpg.
                    int keyLength = new Random().nextInt(500000);
                    String currentFile = "ul" + keyLength + ".jpg";
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "image/jpeg");
                    params.put("Filename", currentFile);
                    params.put("key", "images/" + keyLength + ".jpg");
                    params.put("x-amz-acl", "public-read");
                    params.put("success_action_status", "201");
                    String multipart = buildMultipartBody(params, currentFile, "image/jpeg");
                    int multipartStartLength = multipart.length();
                    int multipartEndLength = "\r\n-------------------------******--\r\n".length();
                    int totalBufferLength = 50 * 1024 * 1024;

                    // The declared length is the preamble, the closing boundary and 50 MiB
                    // (52,428,800 bytes); the loop writes until the test ends rather than to this
                    // length.
                    long contentLength = multipartStartLength + multipartEndLength + totalBufferLength;
                    URL url = new URL(uploadUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(2000);
                    urlConnection.setReadTimeout(1000);
                    // Chunked streaming sends data as it is written instead of buffering the whole
                    // body first.
                    urlConnection.setChunkedStreamingMode(1024);
                    urlConnection.setRequestMethod("POST");
                    // The body is written through getOutputStream, which needs output switched on.
                    urlConnection.setDoOutput(true);
                    urlConnection
                            .setRequestProperty("Accept",
                                    "text/xml,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
                    urlConnection.setRequestProperty("Accept-Encoding", "identity");
                    urlConnection.setRequestProperty("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*; q=0.7");
                    urlConnection.setRequestProperty("Connection", "close");
                    urlConnection.setRequestProperty("Keep-Alive", "300");
                    urlConnection.setRequestProperty("Content-Type",
                            "multipart/form-data;boundary=" + boundary);
                    urlConnection.setRequestProperty("Content-Length", contentLength + "");
                    markFirstWrite();
                    DataOutputStream outputStream = null;
                    try {
                    outputStream = new DataOutputStream(
                            urlConnection.getOutputStream());
                    outputStream.write(multipart.getBytes());

                    // With traffic counters the OS measures the speed, so a fixed 1 MiB buffer is
                    // used; otherwise writes start at 1 KiB and grow below.
                    int bufferSize = 1024;

                    if (isTrafficSupported()) {
                        bufferSize = 1024 * 1024;
                    }

                    byte[] buffer = new byte[bufferSize];
                    Random r = new Random();
                    r.nextBytes(buffer);
                    XLog.debug(logTag, "Buffer created");

                    while (!testFinished) {
                        outputStream.write(buffer, 0, bufferSize);
                        XLog.debug(logTag, "HttpURLConnection writing outputStream");
                        addBufferBytes(bufferSize);
                        // Each write counts its whole buffer, so the buffer figure measures bytes
                        // handed to the stream.
                        checkBufferProgress();

                        // Grows the buffer by the monitor speed but never shrinks it, because each
                        // branch but the first needs the current size below its step. E.g. speed
                        // 600 with a 1 KiB buffer jumps to 256 KiB and stays there while the speed
                        // stays between 500 and 1000.
                        if (!isTrafficSupported()) {
                            long uploadSpeed = result.getMonitorSpeed();
                            int newBufferSize = bufferSize;

                            if (uploadSpeed > 10000) {
                                newBufferSize = 1024 * 1024;
                            } else if (uploadSpeed > 1000 && bufferSize < 512 * 1024) {
                                newBufferSize = 512 * 1024;
                            } else if (uploadSpeed > 500 && bufferSize < 256 * 1024) {
                                newBufferSize = 256 * 1024;
                            } else if (uploadSpeed > 250 && bufferSize < 128 * 1024) {
                                newBufferSize = 128 * 1024;
                            } else if (uploadSpeed > 125 && bufferSize < 64 * 1024) {
                                newBufferSize = 64 * 1024;
                            } else if (uploadSpeed > 50 && bufferSize < 32 * 1024) {
                                newBufferSize = 32 * 1024;
                            } else if (uploadSpeed > 10 && bufferSize < 16 * 1024) {
                                newBufferSize = 16 * 1024;
                            } else if (uploadSpeed > 1 && bufferSize < 8 * 1024) {
                                newBufferSize = 8 * 1024;
                            }

                            // A new random buffer is made only when the size changes.
                            if (bufferSize != newBufferSize) {
                                bufferSize = newBufferSize;
                                buffer = new byte[bufferSize];
                                r.nextBytes(buffer);
                            }
                        }

                        // Stops this thread once the recorded upload time passes timeLimit, in
                        // case timeUpTask has not run.
                        if (isDataLimitReached()) {
                            notifyTimeUpOnMainThread();
                            break;
                        }
                    }

                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } finally {
                            // Disconnect runs even if closing the stream throws.
                            urlConnection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    Log.e(logTag, "Problem in getHttpUrlConnectionUploadRunnable", e);
                }
            }
        };
    }

    private boolean isDataLimitReached() {
        return result != null && result.getUploadTime() > timeLimit;
    }

    private void notifyTimeUpOnMainThread() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(timeUpTask);
    }

    /**
     * Runs once per run, from whichever try-start method drives the test.
     */
    private void startTests() {
        notifyStarted();
        scheduleTimeUp();
    }

    /**
     * Called by the monitor thread. The first call only claims the start; later calls record
     * elapsed time and traffic bytes and notify once at least 1 ms has been recorded.
     */
    private void checkTrafficProgress() {
        long currentTime = SystemClock.elapsedRealtime();
        boolean testAlreadyStarted = tryStartTrafficTest(currentTime);

        if (!testAlreadyStarted) {
            lastReportTime = SystemClock.elapsedRealtime();
            result.recordUploadTime(currentTime - startTime);
            result.recordUploadSize(trafficBytes);

            if (result.getUploadTime() >= 1) {
                notifyUpdated();
            }
        }
    }

    /**
     * Called after each buffer write. After the first call it records only when more than 30 ms
     * have passed since lastReportTime, which the traffic path also sets. It notifies only when
     * there are no traffic counters, so the listener hears from one source.
     */
    private void checkBufferProgress() {
        long currentTime = SystemClock.elapsedRealtime();
        boolean testAlreadyStarted = tryStartBufferTest(currentTime);

        if (!testAlreadyStarted && (currentTime - lastReportTime > 30) && !testFinished) {
            lastReportTime = SystemClock.elapsedRealtime();
            result.recordUploadBufferTime(currentTime - bufferStartTime);
            result.recordUploadBufferSize(bufferBytes);

            if (result.getUploadBufferTime() >= 1 && !isTrafficSupported()) {
                notifyUpdated();
            }
        }
    }

    /**
     * Reports the started flag of whichever path drives the test, as chosen by isTrafficSupported.
     */
    private boolean isCurrentTestStarted() {
        if (isTrafficSupported()) {
            return started.get();
        } else {
            return bufferStarted.get();
        }
    }

    /**
     * The handler is created on the thread that calls start. If the driving path has not started
     * when the upload timeout elapses, this ends the run, reports a timeout and cancels a pending
     * timeUpTask.
     */
    private void scheduleTimeout() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!isCurrentTestStarted()) {
                    testFinished = true;
                    notifyTimedOut();
                    CdnUploadTest.this.handler.removeCallbacks(timeUpTask);
                }
            }
        }, Config.getUploadTimeout());
    }

    private void scheduleTimeUp() {
        handler.postDelayed(timeUpTask, durationLimit);
    }

    /**
     * Runs off the calling thread because it does a DNS lookup; failures are only logged, leaving
     * address and host unset.
     */
    private void reportServerDetails() {
        result.setUploadCdn(uploadUrl);
        result.setUploadThreads(threadCount);
        result.setSubtestCount((int) durationLimit);

        try {
            InetAddress inetAddress = InetAddress.getByName(new URL(uploadUrl).getHost());
            result.setUploadIp(inetAddress.getHostAddress());
            result.setUploadHost(inetAddress.getCanonicalHostName());
        } catch (UnknownHostException uhe) {
            XLog.logException(logTag, uhe, "setIp UnknownHostException");
        } catch (MalformedURLException mue) {
            XLog.logException(logTag, mue, "setIp MalformedURLException");
        }
    }

    @Override
    void start(SpeedMeasurementResult result) {
        this.result = result;
        // Asks for traffic support before the barrier is sized, so the party count and the threads
        // started below agree.
        this.result.setMonitorType(isTrafficSupported() ?
                SpeedMeasurementResult.MonitorType.OS_TRAFFIC :
                SpeedMeasurementResult.MonitorType.SENT_TO_BUFFER_OR_REC_FROM_BUFFER);

        testFinished = false;
        started = new AtomicBoolean(false);
        bufferStarted = new AtomicBoolean(false);
        startTime = 0;
        bufferBytes = 0;
        trafficBytes = 0;

        scheduleTimeout();

        // start blocks at await until every upload thread and the monitor have also reached it.
        startBarrier = new CyclicBarrier(getBarrierParties());

        //Create normal upload threads
        for (int i = 0; i < threadCount; i++) {
            new Thread(createUploadRunnable()).start();
        }

        //Start only one thread to monitor traffic
        if (isTrafficSupported()) {
            new Thread(trafficMonitorTask).start();
        }

        try {
            startBarrier.await();
        } catch (InterruptedException ie) {
            XLog.error(logTag, "start() InterruptedException", ie);
        } catch (BrokenBarrierException bbe) {
            XLog.error(logTag, "start() BrokenBarrierException", bbe);
        }

        // Report server details on a separate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // start does not wait for this thread.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    XLog.error(logTag, "start() thread, InterruptedException", e);
                }

                reportServerDetails();
            }
        }).start();
    }

}
