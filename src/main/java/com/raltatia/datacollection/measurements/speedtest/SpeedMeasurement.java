/*
 * Runs a speed measurement as a chain of three tests (latency, then download, then upload), each
 * reporting back through the listener callbacks in this class. startTests queues the tests, builds
 * the shared result and starts the first one. Each completion callback advances the State and
 * pulls the next queued test, and the callbacks that change the queue and state are synchronized
 * on this object. As each phase ends, recordSubTest compares the current connection with the one
 * captured when the result was built and writes a code for that sub-test into the result.
 * Cancellation is a static flag shared by every instance, and completion listeners are notified
 * when the chain finishes or the latency phase times out.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.NetworkTypeUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeedMeasurement implements GenericTest.TestListener, SingleMeasurement {
    private static final String TAG = SpeedMeasurement.class.getSimpleName();
    public static final String[] downloadUrls = {"http://storage.googleapis.com/osspeedtest/data.zip",
            "http://d11qof99tjkti7.cloudfront.net/data.zip", "http://opensignalspeedtest.mdc.akamaized.net/data.zip"};

    /**
     * Setting either flag to 1 makes startTests queue an MLabTest instead of the matching CDN
     * test; both start at 0.
     */
    private static int useMLabDownload = 0;
    private static int useMLabUpload = 0;

    /**
     * Static, so cancel() halts callbacks on every SpeedMeasurement until the next startTests sets
     * it back to false.
     */
    private static boolean cancelled = false;
    private static Context context = RaltaTiaNdcSdk.appContext;

    private static String downloadUrl = "http://storage.googleapis.com/osspeedtest/data.zip";
    /**
     * These four fields are read once, when the class loads, and hold the foreground and
     * background durations that startTests passes to the CDN tests; later Config changes are not
     * seen.
     */
    private static int defaultDownloadSize = Config.getDownloadDurationFg();
    private static int speedsDownloadSize = Config.getDownloadDurationBg();
    private static int defaultUploadSize = Config.getUploadDurationFg();
    private static int speedsUploadSize = Config.getUploadDurationBg();

    private static int downloadThreads = Config.getDownloadThreads();
    private static int uploadThreads = Config.getUploadThreads();

    private SpeedMeasurementResult result;
    /**
     * Volatile because onTestUpdated reads it without holding the lock that the other callbacks
     * use when they write it.
     */
    private volatile State state = State.NOT_STARTED;

    /**
     * A no-op default lets the callbacks call onStateChanged without null checks; the one-argument
     * constructor keeps this default when given null.
     */
    private TestUIListener uiListener = new TestUIListener() {
        @Override
        public void onStateChanged(SpeedMeasurementResult result, State newState) {

        }
    };
    /**
     * Tests not yet started, in run order; index 0 is removed and started each time a test
     * completes.
     */
    private ArrayList<GenericTest> tests = new ArrayList<>();
    /**
     * Copy-on-write, so notifyCompletionListeners iterates over a snapshot and a listener added
     * during notification does not disturb the loop.
     */
    private List<TestCompletionListener> completionListeners = new CopyOnWriteArrayList<>();

    /**
     * Marks the running tests as cancelled.
     */
    public static void cancel(){
        cancelled = true;
    }

    public SpeedMeasurement(){
    }

    public SpeedMeasurement(TestUIListener uiListener){
        if (uiListener != null) {
            this.uiListener = uiListener;
        }
    }

    @Override
    public Saveable getResult(){ return result; }

    @Override
    public void start(MeasurementInstruction instruction){
        startTests(instruction);
    }

    /**
     * next() moves by ordinal, so the declaration order is the order the run walks through.
     */
    public enum State {
        NOT_STARTED,
        PRE_TEST_RUNNING,
        PING_RUNNING,
        DL_PREPARING,
        DL_STARTED,
        DL_RUNNING,
        UL_PREPARING,
        UL_STARTED,
        UL_RUNNING,
        JUST_COMPLETED,
        ALREADY_COMPLETED;

        private static State[] VALUES = State.values();
        /**
         * The flag lives on the enum constant itself, so it is shared by all instances and
         * survives between runs until clearErrors.
         */
        boolean errored = false;

        public static void clearErrors(){
            for(State state : VALUES){
                state.errored = false;
            }
        }

        State next(){
            // Clamps at the last constant. ALREADY_COMPLETED.next() returns ALREADY_COMPLETED, so
            // extra completion callbacks stay there.
            return VALUES[Math.min(ordinal() + 1, VALUES.length -1)];
        }

        public void setErrored() {
            this.errored = true;
        }
    }

    /**
     * Does not touch result or the cancelled flag; callers hold this object's lock.
     */
    private void reset(){
        tests.clear();
        state = State.NOT_STARTED;
    }

    /**
     * Skipped after cancel; the latency-timeout path calls notifyTestEnd directly instead.
     */
    private void notifyAllTestsCompleted(){
        if (!cancelled) {
            XLog.debug(TAG, "onAllTestsCompleted");
            notifyTestEnd();
        }
    }

    private void notifyTestEnd(){
        XLog.debug(TAG, "onTestEnd");
        notifyCompletionListeners();
    }


    public void recordSubTest(SpeedMeasurementResult
                                                              .SubTestType
                                                              subTestType) {

        int networkType = ConnectionInfo.getNetworkType();
        int connectivityType = ConnectionInfo.getConnectivityType();

        // getConnectivityType returns -1 when there is no active network, so losing the connection
        // also fails this match.
        if (result.getSessionIndex() != connectivityType) {
            // We've changed connection mid-test (ie Wi-Fi off or on), so it's bogus data.
            result.updatePeak(9, subTestType);
            return;
        }

        // Same connectivity type, but not mobile: nothing is recorded for this sub-test.
        if (connectivityType != ConnectivityManager.TYPE_MOBILE) {
            return;
        }

        // The session's network type is the one stored when the result was created.
        NetworkTypeUtils.Generation sessionGeneration = NetworkTypeUtils.getGeneration(result
                .getSessionCount());
        NetworkTypeUtils.Generation networkGeneration = NetworkTypeUtils.getGeneration(networkType);

        // The code depends only on the pair of generations, not on their order. A 2G session now
        // on 4G gives 7, and a 4G session now on 2G also gives 7. 3G and 3.5G are treated alike, a
        // current generation outside these groups gives 8, and a session generation outside them
        // records nothing.
        if (sessionGeneration == NetworkTypeUtils.Generation.TWO_G) {

            if (networkGeneration == NetworkTypeUtils.Generation.TWO_G) {
                result.updatePeak(2,
                        subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.THREE_G ||
                    networkGeneration == NetworkTypeUtils.Generation.THREE_POINT5_G) {
                result.updatePeak(5, subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.FOUR_G) {
                result.updatePeak(7,
                        subTestType);
            }
            else {
                result.updatePeak(8, subTestType);
            }
        }
        else if (sessionGeneration == NetworkTypeUtils.Generation.THREE_G ||
                sessionGeneration == NetworkTypeUtils.Generation.THREE_POINT5_G) {
            if (networkGeneration == NetworkTypeUtils.Generation.TWO_G) {
                result.updatePeak(5,
                        subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.THREE_G ||
                    networkGeneration == NetworkTypeUtils.Generation.THREE_POINT5_G) {
                result.updatePeak(3, subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.FOUR_G) {
                result.updatePeak(6, subTestType);
            }
            else {
                result.updatePeak(8, subTestType);
            }
        }
        else if (sessionGeneration == NetworkTypeUtils.Generation.FOUR_G) {
            if (networkGeneration == NetworkTypeUtils.Generation.TWO_G) {
                result.updatePeak(7,
                        subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.THREE_G ||
                    networkGeneration == NetworkTypeUtils.Generation.THREE_POINT5_G) {
                result.updatePeak(6, subTestType);
            }
            else if (networkGeneration == NetworkTypeUtils.Generation.FOUR_G) {
                result.updatePeak(4, subTestType);
            }
            else {
                result.updatePeak(8, subTestType);
            }
        }
    }

    /*====================================================================*
         *                       Test Scheduling
         *====================================================================*/
    @Override
    public synchronized void onTestStarted(SpeedMeasurementResult result){
        // Takes one step before the UI notification and one after, so listeners see the STARTED
        // state while the stored state ends at RUNNING. From PING_RUNNING, next() gives
        // DL_PREPARING, which is skipped to DL_STARTED, reported, and then DL_RUNNING. From
        // DL_PREPARING it gives DL_STARTED, reported, and then DL_RUNNING.
        state = state.next();

        if (state == State.DL_PREPARING || state == State.UL_PREPARING) {
            // Skip the PREPARING state straight to STARTED.
            state = state.next();
        }
        XLog.debug(TAG, "Test started new status ", state);
        uiListener.onStateChanged(result, state);
        state = state.next();
        XLog.debug(TAG, "Test started new status ", state);
    }

    @Override
    public synchronized void onTestCompleted(SpeedMeasurementResult result){
        if (cancelled) {
            return;
        }

        // Normal trace: PING_RUNNING goes to DL_PREPARING, DL_RUNNING goes to UL_PREPARING, and
        // UL_RUNNING goes to JUST_COMPLETED.
        state = state.next();
        // A download that completes while the state is still DL_PREPARING or DL_STARTED would land
        // here; forcing UL_PREPARING keeps the records and the next test in step.
        if (state == State.DL_STARTED || state == State.DL_RUNNING) {
            // The download test has finished, so move on to preparing the upload.
            state = State.UL_PREPARING;
        }

        // Reached only when a completion arrives after JUST_COMPLETED, so a finished run is not
        // reported twice.
        if (state == State.ALREADY_COMPLETED) {
            XLog.warn(TAG, "ALREADY_COMPLETED - will return");
            return;
        }

        XLog.debug(TAG, "Test complete new status ", state);

        if (state == State.DL_PREPARING) {
            /**
             * We use preparing state as starting the download represents the end of latency
             */
            recordSubTest(SpeedMeasurementResult.SubTestType.LATENCY);
            recordSubTest(SpeedMeasurementResult.SubTestType.DOWNLOAD);
        } else if (state == State.UL_PREPARING) {
            // At UL_PREPARING the download has just ended, so its entry is written here along with
            // the upload entry.
            recordSubTest(SpeedMeasurementResult.SubTestType.DOWNLOAD);
            recordSubTest(SpeedMeasurementResult.SubTestType.UPLOAD);
        }

        // Starts the next test before reporting the new state, so the UI update follows the
        // hand-off.
        if (tests.size() > 0){
            // Continue Tests
            tests.remove(0).start(result);
            uiListener.onStateChanged(result, state);
        } else {
            // Completed Tests
            if (state != State.ALREADY_COMPLETED) {
                state = State.JUST_COMPLETED;
            }

            // The last test has finished, so the upload entry is written once more against the
            // connection at the very end.
            recordSubTest(SpeedMeasurementResult.SubTestType.UPLOAD);
            uiListener.onStateChanged(result, state);
            notifyAllTestsCompleted();
        }
    }

    public void addCompletionListener(TestCompletionListener completionListener) {
        completionListeners.add(completionListener);
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.SPEED;
    }

    public SpeedMeasurementResult startTests(MeasurementInstruction instruction){
        // Clears the static cancel flag and any errored markers left by a previous run before
        // queuing new tests.
        cancelled = false;
        State.clearErrors();
        synchronized (this) {
            tests.clear();
        }
        state = State.NOT_STARTED;

        // The label "speeds" selects the background durations; any other label selects the
        // foreground ones.
        boolean isBackground = instruction.getLabel().equals("speeds");
        int downloadDuration = isBackground ? speedsDownloadSize : defaultDownloadSize;
        int uploadDuration = isBackground ? speedsUploadSize : defaultUploadSize;

        //   Add Tests
        // -----------

        ParallelHttpLatencyTest latencyTest = new ParallelHttpLatencyTest(Config.getLatencyEndpoints
                (), Config.getPingMaxDuration(), Config.getNumPings
                ());
        latencyTest.setListener(this);
        tests.add(latencyTest);


        // Both MLab branches ignore the duration and thread settings that the CDN tests use.
        if (useMLabDownload == 1) {
            MLabTest mLabDownload = new MLabTest(4);
            mLabDownload.setListener(this);
            tests.add(mLabDownload);

        } else {
            CdnDownloadTest cdnDownload = new CdnDownloadTest(downloadDuration, null,
                    downloadThreads);
            cdnDownload.setListener(this);
            tests.add(cdnDownload);

        }

        if (useMLabUpload == 1) {
            MLabTest mLabUpload = new MLabTest(2);
            mLabUpload.setListener(this);
            tests.add(mLabUpload);

        } else {
            CdnUploadTest cdnUpload = new CdnUploadTest(uploadDuration, Config.getUploadEndpoint(),
                    uploadThreads);
            cdnUpload.setListener(this);
            tests.add(cdnUpload);

        }

        // Created before the first test starts because start takes it. Its session index is the
        // connectivity type at the start, which recordSubTest later compares against.
        result = new SpeedMeasurementResult(ConnectionInfo.getConnectivityType(), ConnectionInfo
                .getNetworkType());

        // The latency test always runs first. The state is set to PING_RUNNING after start
        // returns, which overrides anything a synchronous onTestStarted callback wrote.
        GenericTest test = tests.remove(0); //Pull off the first and start it
        test.start(result);
        state = State.PING_RUNNING;
        return result;
    }


    @Override
    public void onTestUpdated(SpeedMeasurementResult result){
        // When cancelled, the queued tests are dropped so no later completion can start them;
        // onTestCompleted also returns early while cancelled.
        if (cancelled) {
            synchronized (this) {
                reset();
            }
        } else {
            // Suppresses progress reports once the run has finished.
            if (state != State.JUST_COMPLETED) {
                uiListener.onStateChanged(result, state);
            }
        }
    }

    @Override
    public int getType() {
        return 20000;
    }

    @Override
    public synchronized void onTestTimedOut(SpeedMeasurementResult result){
        XLog.debug(TAG, "onTestError status ", state);
        // Marks the current phase's enum constant, which stays marked until the next startTests
        // calls clearErrors.
        state.setErrored();

        //In latency test, unable to get any pings then complete test
        switch (state) {
            // No pings came back, so the run ends without download or upload. Completion listeners
            // are still told through notifyTestEnd, and reset empties the queue and returns to
            // NOT_STARTED.
            case PING_RUNNING:
                uiListener.onStateChanged(result, state);
                notifyTestEnd();
                reset();
                break;
            case DL_RUNNING:
            case UL_RUNNING:
            // Any other phase is treated as a completion so the chain moves on. Calling the
            // synchronized onTestCompleted from here works because Java monitors are reentrant.
            default:
                uiListener.onStateChanged(result, state);
                onTestCompleted(result);
                break;
        }
    }

    /**
     * Holds lazily created system managers in static fields, shared by every SpeedMeasurement.
     */
    public static class ConnectionInfo {

        private static ConnectivityManager connectivityManager;
        private static TelephonyManager telephonyManager;

        static int getNetworkType(){
            initManagers();
            return telephonyManager.getNetworkType();
        }

        static int getConnectivityType(){
            initManagers();
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if ( networkInfo != null ){
                return networkInfo.getType();
            } else {
                return -1;
            }
        }

        private static void initManagers(){

            // Reassigns from getTelephonyManager, which returns the cached instance after the
            // first call.
            telephonyManager = getTelephonyManager();

            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) RaltaTiaNdcSdk.appContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        }

        private static TelephonyManager getTelephonyManager(){
            if (telephonyManager != null) {
                return telephonyManager;
            } else {
                // On API 24 and above, the manager is bound to the default data subscription, so
                // getNetworkType reports the SIM that carries data.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    telephonyManager = getSubscriptionTelephonyManager();
                } else {
                    telephonyManager = (TelephonyManager) RaltaTiaNdcSdk.appContext
                            .getSystemService
                                    (Context.TELEPHONY_SERVICE);
                }
            }

            return telephonyManager;
        }

        @TargetApi(Build.VERSION_CODES.N)
        private static TelephonyManager getSubscriptionTelephonyManager() {
            TelephonyManager manager = (TelephonyManager) RaltaTiaNdcSdk.appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return manager.createForSubscriptionId(SubscriptionManager
                    .getDefaultDataSubscriptionId());
        }
    }

    public void notifyCompletionListeners() {
        // Called both after a full run and after a latency timeout.
        for (TestCompletionListener completionListener : completionListeners) {
            completionListener.onCompleted();
        }
    }

}
