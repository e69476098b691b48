/*
 * Collects the measurements of one speed-test run: HTTP latency probes, a download and an upload.
 * It then turns them into database column values. Transfer code feeds it through the synchronized
 * record* methods, which append size and time samples and keep the latest of each, and through
 * setters for hosts, IPs, thread counts and the monitor type. On save, toContentValues or
 * toSessionContentValues walks every SaveableField, and getFieldValue derives each column. Latency
 * columns are found through the index or C in the field name. Transfer speeds come either from the
 * latest size over the latest time or from a trimmed mean of per-interval ratios. The static
 * helpers do the statistics, and most of them return -1 when there is no data.
 */
package com.raltatia.datacollection.measurements.speedtest;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedMeasurementResult
        implements Saveable, SessionSaveable {
    /**
     * Position of this result within a session and the session's total; set only by the
     * constructor and read back through the getters.
     */
    private int sessionIndex;
    private int sessionCount;

    enum SubTestType {
        LATENCY, DOWNLOAD, UPLOAD
    }

    /**
     * Chooses which upload counters count: OS_TRAFFIC uses uploadSizes and uploadTimes, the other
     * value uses the uploadBuffer lists, and both getFieldValue and getMonitorSpeed branch on it.
     */
    enum MonitorType {
        SENT_TO_BUFFER_OR_REC_FROM_BUFFER(0),
        OS_TRAFFIC(1);
        /**
         * Numeric value written to the SP_UL_MONITOR_TYPE column.
         */
        int code;

        MonitorType(int code) {
            this.code = code;
        }
    }

    JSONObject json;
    private String downloadIp = "";
    private String uploadIp = "";
    private String downloadHost = "";
    private String downloadCdn = "";
    private String uploadCdn = "";
    private String uploadName = "";
    private String uploadHost = "";
    private long downloadSize;
    private int downloadThreads;
    private int uploadThreads;
    private long uploadSize;
    private int uploadUnreliable;
    private int downloadUnreliable;
    private int latencyUnreliable;
    /**
     * Latest values passed to recordDownloadTime and recordUploadTime; the whole-run speed getters
     * divide by them and treat 0 as no data.
     */
    private long downloadTime;
    private long uploadTime;
    /**
     * Latest buffer-side upload size and time, fed by recordUploadBufferSize and
     * recordUploadBufferTime; they drive getUploadBufferSpeed and the short-run branch of
     * bufferDownloadSpeed.
     */
    private long uploadBufferSize;
    private long uploadBufferTime;
    private String uploadServer = "";
    private String downloadServer = "";
    volatile float latestSpeed;
    private int subtestCount;
    public float trimmedScore;
    private int sampleCount;
    /**
     * Probe results indexed to match the SP_HTTP_LAT_<n>_ columns; it has no default, so
     * setLatencyResults must run before getLatencyAverage or any indexed latency column is read.
     */
    public List<HttpLatencyTestResult> latencyResults;
    /**
     * Reported under the SP_HTTP_LAT_C_ columns; while it is null those columns are stored as
     * null.
     */
    private HttpLatencyTestResult cdnResult;
    /**
     * Defaults to OS_TRAFFIC, so upload columns use the OS-counter lists unless setMonitorType
     * changes it.
     */
    private MonitorType monitorType = MonitorType.OS_TRAFFIC;
    private ArrayList<Float> uploadSamples = new ArrayList();
    private String serverName;
    private ArrayList<Float> speedSamples = new ArrayList();
    /**
     * Sample lists appended by the record methods; ratios pairs a size list with its time list by
     * index, so each size entry should match the time entry recorded at the same step.
     */
    protected List<Long> downloadSizes = new ArrayList();
    protected List<Long> downloadTimes = new ArrayList();
    protected List<Long> uploadSizes = new ArrayList();
    protected List<Long> uploadTimes = new ArrayList();
    protected List<Long> uploadBufferSizes = new ArrayList();
    protected List<Long> uploadBufferTimes = new ArrayList();
    private long downloadTts;
    private long uploadTts;
    private boolean downloadDone;
    private boolean downloadPending;
    private boolean uploadPending;
    private CdnLatencyExperiment cdnExperiment;
    private static final String logTag = SpeedMeasurementResult.class.getSimpleName();
    private static boolean debugEnabled = true;

    public SpeedMeasurementResult(int sessionIndex, int sessionCount) {
        // The tts values stay -1 unless their setters are called, and that -1 goes straight into
        // the SP_DL_TTS and SP_UL_TTS columns.
        this.downloadTts = -1L;
        this.uploadTts = -1L;
        this.downloadDone = false;
        this.downloadPending = false;
        this.uploadPending = false;

        this.cdnExperiment = new CdnLatencyExperiment();

        this.sessionIndex = sessionIndex;
        this.sessionCount = sessionCount;
    }

    public SpeedMeasurementResult() {
        // Used when no session applies: index and count are both 0.
        this(0, 0);
    }

    /**
     * Averages only the strictly positive entries, so samples that getSuccessRate counts as
     * failures are left out; returns -1 when none are positive, e.g. [10, -1, 20] gives 15.
     */
    public static float meanPositive(List<Float> values) {
        long sum = 0L;
        long count = 0L;
        for (float f : values) {
            if (f > 0.0F) {
                sum = (long) (sum + f);
                count += 1L;
            }
        }
        return count == 0L ? -1.0F : (float) sum / (float) count;
    }

    // 50 gives the median; any other value gives the mean after dropping pc percent from each end
    public synchronized static float percentile(List<Float> values, int pc) {
        // Sorts an array copy, leaving the caller's list in its order; being static synchronized,
        // calls lock on the class. Median example: [4,1,3,2] sorts to [1,2,3,4], mid is 2, result
        // (2+3)/2 = 2.5. Trim example: 20 values with pc 10 give trim 2, so indices 2 to 17 are
        // averaged. Empty input returns 0, not -1.
        float res = 0.0F;
        if (values.size() != 0) {
            Object[] arr = values.toArray();
            int orig_size = arr.length;
            Arrays.sort(arr);
            if (pc == 50) {
                int mid = (int) Math.floor(orig_size / 2.0F);
                if (orig_size % 2 == 0) {
                    res = ((Float) arr[(mid - 1)] + (Float) arr[mid]) / 2.0F;
                } else {
                    res = (Float) arr[mid];
                }
            }
            else {
                int trim = (int) Math.floor(orig_size * pc / 100.0F);
                int trimmedSize = orig_size - trim;
                int count = 0;
                float sum = 0.0F;
                for (int i = trim; i < trimmedSize; i++) {
                    sum += (Float) arr[i];
                    count++;
                }
                res = sum / count;
            }
        }
        return res;
    }

    public static String buildColumnNames(DbUtils.AddSuffixes addSuffix) {
        // Column list for every SaveableField, built by DbUtils with the given suffix mode.
        return DbUtils.getColumns(SaveableField.values(), addSuffix);
    }

    public static List<String> buildColumnNamesRange(int start, int end, String targetTable, DbUtils.AddSuffixes addSuffix) {
        // Passes the version bounds and targetTable to DbUtils with every SaveableField, whose
        // getVersion supplies each column's minimum version.
        return DbUtils.getColumnsForVersions(start, end, targetTable, SaveableField.values(), addSuffix);
    }

    // Turns cumulative numerator/denominator samples into per-interval ratios
    static List<Float> ratios(List<Long> num, List<Long> denom) {
        // Example: num [100,300,300,600] and denom [10,20,20,30] give [10,20,20,30]. The first
        // entry is 100/10, and each later entry divides by the gap since the last step where denom
        // grew. So at index 2, where denom stays at 20, the rate is measured against (100,10)
        // again rather than dividing by zero. Any null entry or an empty num returns an empty
        // list; unequal lengths are cut to the shorter.
        List<Float> ratios = new ArrayList();
        int denomSize = denom.size();
        int numSize = num.size();
        if ((num.contains(null)) || (denom.contains(null)) || (numSize == 0)) {
            return ratios;
        }
        if (denomSize != numSize) {
            XLog.log(logTag, "numSize != denomSize");
            numSize = Math.min(denomSize, numSize);
        }
        if (numSize == 0) {
            return ratios;
        }
        // A first denominator of 0 or less is skipped, so the output can be one entry shorter than
        // the input.
        if (denom.get(0) > 0L) {
            ratios.add((float) num.get(0) / (float) denom.get(0));
        }
        if (numSize == 1) {
            return ratios;
        }
        long num_before = 0L;
        long denom_before = 0L;
        for (int i = 1; i < numSize; i++) {
            if (denom.get(i) - denom.get(i - 1) > 0L) {
                denom_before = denom.get(i - 1);
                num_before = num.get(i - 1);
            }
            ratios.add((float) (num.get(i) - num_before) / (denom.get(i) - denom_before));
        }
        return ratios;
    }

    /**
     * Median over all samples, negatives included, rounded to the nearest whole number; -1 for
     * null or empty input.
     */
    public static float roundedMedian(List<Float> values) {
        float medianVal = -1.0F;
        if ((values != null) && (values.size() != 0)) {
            float median = median(values);
            medianVal = (float) Math.round(median);
        }
        return medianVal;
    }

    /**
     * Share of entries above 0, e.g. [5, 0, -1, 8] gives 2/4 = 0.5; otherwise the result lies in
     * 0..1, and -1 marks null or empty input.
     */
    public static float fractionPositive(List<Float> values) {
        float no_positives = 0.0F;
        float total = -1.0F;
        if ((values != null) && (values.size() != 0)) {
            for (Float f : values) {
                if (f > 0.0F) {
                    no_positives += 1.0F;
                }
            }
            total = no_positives / values.size();
        }
        return total;
    }

    /**
     * Largest entry through Collections.max; -1 for null or empty input.
     */
    public static float maxValue(List<Float> values) {
        if ((values == null) || (values.size() == 0)) {
            return -1.0F;
        }
        return Collections.max(values);
    }

    /**
     * Smallest entry that is 0 or more; if every entry is negative the loop never updates, so
     * Float.MAX_VALUE comes back. -1 for null or empty input.
     */
    public static float minPositiveValue(List<Float> values) {
        if ((values == null) || (values.size() == 0)) {
            return -1.0F;
        }
        float minVal = Float.MAX_VALUE;
        for (float f : values) {
            if ((f >= 0.0F) && (f < minVal)) {
                minVal = f;
            }
        }
        return minVal;
    }

    private static float median(List<Float> values) {
        return percentile(values, 50);
    }

    /**
     * Maps exact URL strings to the short label stored in SP_CDN and SP_UL_CDN; any other string
     * gives unknown. url must be non-null, since equals is called on it.
     */
    public static String cdnName(String url) {
        if (url.equals("http://bucket-a.example")) {
            return "S3";
        }
        if (url.equals("http://mirror-a.example")) {
            return "cloudfront";
        }
        if (url.equals("http://google.com")) {
            return "google";
        }
        if (url.equals("https://facebook.com")) {
            return "fb";
        }
        if (url.equals("https://www.facebook.com")) {
            return "fb";
        }
        if (url.equals("www.youtube.com")) {
            return "youtube";
        }
        if (url.equals("http://mirror-b.example/data.zip")) {
            return "akamai";
        }
        if (url.equals("http://mirror-c.example/data.zip")) {
            return "ggc";
        }
        if (url.equals("http://mirror-d.example/data.zip")) {
            return "cloudfront";
        }
        if (url.equals("http://mirror-e.example/100mb.bin")) {
            return "akamai";
        }
        return "unknown";
    }

    /**
     * Serializes the list as a JSON array string; if the list changes while JSONArray copies it,
     * the ConcurrentModificationException is logged and an empty string is stored instead.
     */
    private static String toJsonString(List array) {
        String json;
        try {
            json = new JSONArray(array).toString();
        } catch (ConcurrentModificationException e) {
            XLog.log(logTag, "Something has gone wrong with concurrency upstream");
            json = "";
        }
        return json;
    }

    /**
     * Takes the first underscore-digit-underscore group, e.g. SP_HTTP_LAT_3_MEAN yields 3; only a
     * single digit fits the pattern, and a name such as SP_HTTP_LAT_C_MEAN yields null.
     */
    static Integer extractIndex(String fieldName) {
        Pattern p = Pattern.compile("_[0-9]_");
        Matcher m = p.matcher(fieldName);
        if (m.find()) {
            return Integer.parseInt(m.group(0).replace("_", ""));
        }
        return null;
    }

    private HttpLatencyTestResult resultFor(String fieldName) {
        // The C check comes first because those names carry no digit; an index past the end of
        // latencyResults yields null, which getFieldValue turns into a null column.
        HttpLatencyTestResult result = null;
        if (fieldName.contains("_C_")) {
            return this.cdnResult;
        }
        Integer index = extractIndex(fieldName);
        if ((index != null) && (this.latencyResults.size() > index)) {
            result = this.latencyResults.get(index);
        }
        return result;
    }

    private long bufferDownloadSpeed() {
        // Returns -1 unless uploadBufferTime exceeds 50 and more than 3 samples exist. With 4 to 9
        // samples it uses the latest size in bits over the latest time, e.g. 500000 bytes over
        // 1000 gives 4000. With 10 or more it uses the trimmed per-interval rate.
        if (this.uploadBufferTime > 50L) {
            if (this.uploadBufferSizes.size() >= 10) {
                return this.getUploadSpeedTrimmedBuff();
            }
            if (this.uploadBufferSizes.size() > 3) {
                return 8L * this.uploadBufferSize / this.getUploadBufferTime();
            }
        }
        return -1L;
    }

    private long osTrafficDownloadSpeed() {
        // Same thresholds as bufferDownloadSpeed, applied to the OS-counter upload lists and the
        // latest upload size and time.
        if (this.uploadTime > 50L) {
            if (this.uploadSizes.size() >= 10) {
                return this.getUploadSpeedTrimmed();
            }
            if (this.uploadSizes.size() > 3) {
                return 8L * this.getUploadSize() / this.getUploadTime();
            }
        }
        return -1L;
    }

    private long getUploadSize() {
        return this.uploadSize;
    }

    @Override
    public ContentValues toContentValues(ContentValues cv) {

        // Every column is derived on the spot by getFieldValue, so calling this before the
        // transfers finish stores partial data or -1 values.
        for (DbField f : SaveableField.values()) {
            DbUtils.putValue(cv, f.getName(), getFieldValue(f));
        }

        return cv;
    }

    @Override
    public ContentValues toSessionContentValues(ContentValues cv, MeasurementManager.SessionPoint point) {
        for (DbField f : SaveableField.values()) {
            // Same values, but with point.getValue() appended to each column name, so different
            // session points land in distinct columns.
            DbUtils.putValue(cv, f.getName() + point.getValue(), getFieldValue(f));
        }
        return cv;
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    protected Object getFieldValue(DbField f) {
        String fieldName = f.toString();
        // Latency columns carry the result index (or C for the CDN result) in their name
        if (fieldName.startsWith("SP_HTTP_LAT_")) {
            HttpLatencyTestResult result = resultFor(fieldName);
            if (result == null) {
                return null;
            }
            // Each suffix check ends the method on a match; MEAN does not match names ending in
            // MEDIAN, so their order does not clash.
            if (fieldName.endsWith("NAME")) {
                return result.getName();
            }
            if (fieldName.endsWith("URL")) {
                return result.getUrl();
            }
            if (fieldName.endsWith("MEAN")) {
                return result.getMean();
            }
            if (fieldName.endsWith("MEDIAN")) {
                return result.getMedian();
            }
            if (fieldName.endsWith("SUCC")) {
                return result.getSuccessRate();
            }
            if (fieldName.endsWith("MAX")) {
                return result.getMaxSpeed();
            }
            if (fieldName.endsWith("MIN")) {
                return result.getMinSpeed();
            }
            if (fieldName.endsWith("FULL")) {
                return result.getSamplesJson();
            }
            if (fieldName.endsWith("NR")) {
                return result.getSampleCount();
            }
            if (fieldName.endsWith("IP")) {
                return result.getIp();
            }
            if (fieldName.endsWith("HOST")) {
                return result.getHost();
            }
        }
        // No case covers latency fields, so anything that reaches the switch unmatched returns
        // null at the end.
        switch ((SaveableField) f) {
            case SP_DL_SIZE:
                return this.downloadSize;
            case SP_DL_TTS:
                return this.downloadTts;
            case SP_DL_TIME:
                // Reports the last recorded time rather than a sum, and null instead of -1 when
                // nothing has been recorded.
                if ((this.downloadTimes != null) && (this.downloadTimes.size() != 0)) {
                    return this.downloadTimes.get(this.downloadTimes.size() - 1);
                }
                return null;

            case SP_DL_SPEED:
                return this.getDownloadSpeed();
            case SP_DL_SPEED_TRIMMED:
                return this.getDownloadSpeedTrimmed();
            case SP_DL_FILESIZES:
                return toJsonString(this.downloadSizes);
            case SP_DL_TIMES:
                return toJsonString(this.downloadTimes);
            case SP_DL_THREADS:
                return this.downloadThreads;
            case SP_DL_HOST:
                return this.downloadHost;
            case SP_DL_IP:
                return this.downloadIp;
            case SP_DL_UNRELIABLE:
                return this.downloadUnreliable;
            case SP_CDN:
                return cdnName(this.downloadCdn);
            case SP_LAT_UNRELIABLE:
                return this.latencyUnreliable;
            case SP_UL_SIZE:
                return this.uploadSize;
            case SP_UL_TTS:
                return this.uploadTts;
            case SP_UL_FILESIZES:
                // The per-sample lists follow the monitor type, while SP_UL_SIZE and SP_UL_TIME
                // come from the OS-counter values whatever the type.
                if (this.monitorType == MonitorType.OS_TRAFFIC) {
                    return toJsonString(this.uploadSizes);
                }
                return toJsonString(this.uploadBufferSizes);
            case SP_UL_TIMES:
                if (this.monitorType == MonitorType.OS_TRAFFIC) {
                    return toJsonString(this.uploadTimes);
                }
                return toJsonString(this.uploadBufferTimes);
            case SP_UL_TIME:
                if ((this.uploadTimes != null) && (this.uploadTimes.size() != 0)) {
                    return this.uploadTimes.get(this.uploadTimes.size() - 1);
                }
                return null;

            case SP_UL_HOST:
                return this.uploadHost;
            case SP_UL_IP:
                return this.uploadIp;
            case SP_UL_SPEED:
                // OS-counter speeds are reported only under OS_TRAFFIC; the buffer speeds below
                // are written for either type and give -1 or 0 when their data is empty.
                if (this.monitorType != MonitorType.OS_TRAFFIC) {
                    return -1L;
                }
                return this.getUploadSpeed();
            case SP_UL_SPEED_TRIMMED:
                if (this.monitorType != MonitorType.OS_TRAFFIC) {
                    return -1L;
                }
                return this.getUploadSpeedTrimmed();
            case SP_UL_SPEED_BUFF:
                return this.getUploadBufferSpeed();
            case SP_UL_SPEED_TRIMMED_BUFF:
                return this.getUploadSpeedTrimmedBuff();
            case SP_UL_CDN:
                return cdnName(this.uploadCdn);
            case SP_UL_THREADS:
                return this.uploadThreads;
            case SP_UL_UNRELIABLE:
                return this.uploadUnreliable;
            case SP_UL_MONITOR_TYPE:
                return this.monitorType.code;

        }
        return null;
    }

    public void setSampleCount(int n) {
        this.sampleCount = n;
    }

    public void updatePeak(int peak, SubTestType subTest) {
        // Keeps the highest peak seen for each subtest, so a later smaller report never lowers the
        // stored value.
        switch (subTest) {
            case LATENCY:
                this.latencyUnreliable = Math.max(this.latencyUnreliable, peak);
                break;
            case DOWNLOAD:
                this.downloadUnreliable = Math.max(this.downloadUnreliable, peak);
                break;
            case UPLOAD:
                this.uploadUnreliable = Math.max(this.uploadUnreliable, peak);
                break;
        }
    }

    public void setUploadTts(long tts) {
        this.uploadTts = tts;
    }

    public void setCdnResult(HttpLatencyTestResult result) {
        this.cdnResult = result;
    }

    public void setMonitorType(MonitorType type) {
        this.monitorType = type;
    }

    public void setDownloadCdn(String cdn) {
        this.downloadCdn = cdn;
    }

    public int getSessionIndex() {
        return this.sessionIndex;
    }

    public int getSessionCount() {
        return this.sessionCount;
    }

    public void setSubtestCount(int subtestCount) {
        this.subtestCount = subtestCount;
    }

    public synchronized void recordDownloadSize(long nBytes) {
        // The record methods synchronize on this object so appends from several threads do not
        // interleave; the getters and getFieldValue read without that lock.
        this.downloadSize = nBytes;
        this.downloadSizes.add(nBytes);
    }

    public void setUploadCdn(String cdn) {
        this.uploadCdn = cdn;
    }

    public long getDownloadSpeed() {
        // Whole-run rate: latest size in bits over latest time, rounded, e.g. 1000000 bytes over
        // 2000 gives 4000; -1 until a nonzero time is recorded.
        if (this.downloadTime == 0L) {
            return -1L;
        }
        return Math.round((float) (this.downloadSize * 8L) / (float) this.downloadTime);
    }

    public void setDownloadThreads(int downloadThreads) {
        this.downloadThreads = downloadThreads;
    }

    public synchronized void recordDownloadTime(long nTime) {
        // Clears downloadPending, and the new time becomes the divisor in getDownloadSpeed.
        this.downloadPending = false;
        this.downloadTime = nTime;
        this.downloadTimes.add(nTime);
    }

    public void setDownloadServer(String server) {
        this.downloadServer = server;
    }

    public void resetDownloadDone() {
        this.downloadDone = false;
    }

    public void setUploadThreads(int uploadThreads) {
        this.uploadThreads = uploadThreads;
    }

    public synchronized void recordUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
        this.uploadTimes.add(uploadTime);
        this.uploadPending = false;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public long getDownloadSpeedTrimmed() {
        // Drops 10% from each end of the per-interval byte rates, averages the rest, then
        // multiplies by 8 for bits; with no samples percentile returns 0, so this gives 0 rather
        // than -1.
        float speed = percentile(ratios(this.downloadSizes, this.downloadTimes), 10);

        return Math.round(speed * 8.0F);
    }

    public synchronized void recordUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
        this.uploadSizes.add(uploadSize);
    }

    public void setDownloadIp(String localIp) {
        this.downloadIp = localIp;
    }

    public long getUploadSpeedTrimmed() {
        float speed = percentile(ratios(this.uploadSizes, this.uploadTimes), 10);

        return Math.round(speed * 8.0F);
    }

    public synchronized void recordUploadBufferTime(long uploadBufferTime) {
        this.uploadBufferTime = uploadBufferTime;
        this.uploadBufferTimes.add(uploadBufferTime);
        // The buffer-side time also clears uploadPending, as recordUploadTime does.
        this.uploadPending = false;
    }

    public void setUploadIp(String uploadIp) {
        this.uploadIp = uploadIp;
    }

    public void setLatencyResults(List<HttpLatencyTestResult> results) {
        this.latencyResults = results;
    }

    public long getUploadSpeedTrimmedBuff() {
        float speed = percentile(ratios(this.uploadBufferSizes, this.uploadBufferTimes), 10);

        return Math.round(speed * 8.0F);
    }

    public synchronized void recordUploadBufferSize(long uploadBufferSize) {
        this.uploadBufferSize = uploadBufferSize;
        this.uploadBufferSizes.add(uploadBufferSize);
    }

    public void setDownloadHost(String downloadHost) {
        this.downloadHost = downloadHost;
    }

    public long getUploadSpeed() {
        return this.uploadTime == 0L ? -1L : Math.round((float) (this.uploadSize * 8L) / (float) this.uploadTime);
    }

    public void setUploadHost(String uploadHost) {
        this.uploadHost = uploadHost;
    }

    public void addSpeedSample(long sample) {
        this.speedSamples.add((float) sample);
    }

    public long getUploadBufferSpeed() {
        return this.uploadBufferTime == 0L ? -1L : Math.round((float) (this.uploadBufferSize * 8L) / (float) this.uploadBufferTime);
    }

    public void setDownloadTts(long tts) {
        this.downloadTts = tts;
    }

    public long getMonitorSpeed() {
        // Picks the upload-based helper that matches monitorType; both give -1 until enough
        // samples and time have been recorded.
        return this.monitorType == MonitorType.OS_TRAFFIC ? osTrafficDownloadSpeed() : bufferDownloadSpeed();
    }

    public long getDownloadTime() {
        return this.downloadTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public long getUploadBufferTime() {
        return this.uploadBufferTime;
    }

    public long getLatencyAverage() {
        // Weighted mean over all probe results: each result's positive-sample mean counts once per
        // successful sample, with the weight rebuilt as round(successRate × sampleCount). Example:
        // [10,20,-1,30] has mean 20 and weight 3, and [40,-1] has mean 40 and weight 1, giving (60
        // + 40) / 4 = 25. Results with no positive samples are skipped, and -1 comes back when
        // none remain.
        int totalSamples = 0;
        int combinedAverage = 0;
        for (HttpLatencyTestResult result : this.latencyResults) {
            float samplesAverage = meanPositive(result.samples);
            if (samplesAverage > 0.0F) {
                float samplesCount = result.samples.size();
                int samplesSuccess = Math.round(result.getSuccessRate() * samplesCount);
                combinedAverage = (int) (combinedAverage + samplesSuccess * samplesAverage);
                totalSamples += samplesSuccess;
            }
        }
        if (totalSamples == 0) {
            return -1L;
        }
        if (totalSamples == 0) {
            return -1L;
        }
        float totalAverage = (float) combinedAverage / totalSamples;
        return Math.round(totalAverage);
    }

    public long getDownloadSize() {
        return this.downloadSize;
    }

    /**
     * Each constant is both the column name, since getName returns the enum name, and the key
     * getFieldValue resolves; minVersion is exposed through getVersion for DbUtils' versioned
     * column lists. Latency constants must keep the SP_HTTP_LAT_<digit or C>_<suffix> shape,
     * because getFieldValue resolves them by parsing the name.
     */
    public static enum SaveableField
            implements DbField {
        SP_HTTP_LAT_0_NAME(3001000, String.class),
        SP_HTTP_LAT_0_URL(3001000, String.class),
        SP_HTTP_LAT_0_MEAN(3001000, Float.class),
        SP_HTTP_LAT_0_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_0_SUCC(3001000, Float.class),
        SP_HTTP_LAT_0_MAX(3001000, Integer.class),
        SP_HTTP_LAT_0_MIN(3001000, Integer.class),
        SP_HTTP_LAT_0_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_0_NR(3001000, Integer.class),
        SP_HTTP_LAT_0_IP(3001000, String.class),
        SP_HTTP_LAT_0_HOST(3001000, String.class),

        SP_HTTP_LAT_1_NAME(3001000, String.class),
        SP_HTTP_LAT_1_URL(3001000, String.class),
        SP_HTTP_LAT_1_MEAN(3001000, Float.class),
        SP_HTTP_LAT_1_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_1_SUCC(3001000, Float.class),
        SP_HTTP_LAT_1_MAX(3001000, Integer.class),
        SP_HTTP_LAT_1_MIN(3001000, Integer.class),
        SP_HTTP_LAT_1_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_1_NR(3001000, Integer.class),
        SP_HTTP_LAT_1_IP(3001000, String.class),
        SP_HTTP_LAT_1_HOST(3001000, String.class),

        SP_HTTP_LAT_2_NAME(3001000, String.class),
        SP_HTTP_LAT_2_URL(3001000, String.class),
        SP_HTTP_LAT_2_MEAN(3001000, Float.class),
        SP_HTTP_LAT_2_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_2_SUCC(3001000, Float.class),
        SP_HTTP_LAT_2_MAX(3001000, Integer.class),
        SP_HTTP_LAT_2_MIN(3001000, Integer.class),
        SP_HTTP_LAT_2_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_2_NR(3001000, Integer.class),
        SP_HTTP_LAT_2_IP(3001000, String.class),
        SP_HTTP_LAT_2_HOST(3001000, String.class),

        SP_HTTP_LAT_3_NAME(3001000, String.class),
        SP_HTTP_LAT_3_URL(3001000, String.class),
        SP_HTTP_LAT_3_MEAN(3001000, Float.class),
        SP_HTTP_LAT_3_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_3_SUCC(3001000, Float.class),
        SP_HTTP_LAT_3_MAX(3001000, Integer.class),
        SP_HTTP_LAT_3_MIN(3001000, Integer.class),
        SP_HTTP_LAT_3_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_3_NR(3001000, Integer.class),
        SP_HTTP_LAT_3_IP(3001000, String.class),
        SP_HTTP_LAT_3_HOST(3001000, String.class),

        SP_HTTP_LAT_4_NAME(3001000, String.class),
        SP_HTTP_LAT_4_URL(3001000, String.class),
        SP_HTTP_LAT_4_MEAN(3001000, Float.class),
        SP_HTTP_LAT_4_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_4_SUCC(3001000, Float.class),
        SP_HTTP_LAT_4_MAX(3001000, Integer.class),
        SP_HTTP_LAT_4_MIN(3001000, Integer.class),
        SP_HTTP_LAT_4_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_4_NR(3001000, Integer.class),
        SP_HTTP_LAT_4_IP(3001000, String.class),
        SP_HTTP_LAT_4_HOST(3001000, String.class),

        SP_HTTP_LAT_C_NAME(3001000, String.class),
        SP_HTTP_LAT_C_URL(3001000, String.class),
        SP_HTTP_LAT_C_MEAN(3001000, Float.class),
        SP_HTTP_LAT_C_MEDIAN(3006000, Float.class),
        SP_HTTP_LAT_C_SUCC(3001000, Float.class),
        SP_HTTP_LAT_C_MAX(3001000, Integer.class),
        SP_HTTP_LAT_C_MIN(3001000, Integer.class),
        SP_HTTP_LAT_C_FULL(3001000, JSONArray.class),
        SP_HTTP_LAT_C_NR(3001000, Integer.class),
        SP_HTTP_LAT_C_IP(3001000, String.class),
        SP_HTTP_LAT_C_HOST(3001000, String.class),
        SP_LAT_UNRELIABLE(3002000, Integer.class),

        SP_DL_TTS(3002000, Integer.class),
        SP_DL_SPEED(3000000, Double.class),
        SP_DL_SPEED_TRIMMED(3000000, Double.class),
        SP_DL_SIZE(3000000, Integer.class),
        SP_DL_TIME(3000000, Integer.class),
        SP_DL_FILESIZES(3001000, JSONArray.class),
        SP_DL_TIMES(3001000, JSONArray.class),
        SP_DL_THREADS(3000000, String.class),
        SP_DL_IP(3000000, String.class),
        SP_DL_HOST(3000000, String.class),
        SP_CDN(3000000, String.class),
        SP_DL_UNRELIABLE(3002000, Integer.class),

        SP_UL_TTS(3002000, Integer.class),
        SP_UL_SPEED(3000000, Double.class),
        SP_UL_SPEED_TRIMMED(3000000, Double.class),
        SP_UL_SPEED_BUFF(3018000, Double.class),
        SP_UL_SPEED_TRIMMED_BUFF(3018000, Double.class),
        SP_UL_SIZE(3000000, Integer.class),
        SP_UL_TIME(3000000, Integer.class),
        SP_UL_FILESIZES(3001000, JSONArray.class),
        SP_UL_TIMES(3001000, JSONArray.class),
        SP_UL_THREADS(3000000, String.class),
        SP_UL_IP(3000000, String.class),
        SP_UL_HOST(3000000, String.class),
        SP_UL_CDN(3010000, String.class),
        SP_UL_UNRELIABLE(3002000, Integer.class),
        SP_UL_MONITOR_TYPE(3017000, Integer.class);

        final Class valueType;
        final int minVersion;

        private SaveableField(int minVersion, Class valueType) {
            this.valueType = valueType;
            this.minVersion = minVersion;
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public Class getType() {
            return this.valueType;
        }

        @Override
        public int getVersion() {
            return this.minVersion;
        }
    }

    /**
     * Samples for one probe target: entries above 0 count as successes and the rest as failures,
     * so the mean and success rate skip non-positive values while the minimum keeps any value of 0
     * or more. The CopyOnWriteArrayList lets readers iterate while addSample appends, each
     * iteration seeing a snapshot.
     */
    public static class HttpLatencyTestResult {
        private String url;
        private String name;
        private String ip;
        private String host;
        private List<Float> samples = new CopyOnWriteArrayList();

        private float getSuccessRate() {
            return fractionPositive(this.samples);
        }

        private int getMaxSpeed() {
            return Math.round(maxValue(this.samples));
        }

        private int getMinSpeed() {
            return Math.round(minPositiveValue(this.samples));
        }

        private int getSampleCount() {
            return this.samples.size();
        }

        private String getSamplesJson() {
            return toJsonString(this.samples);
        }

        public float getMean() {
            return meanPositive(this.samples);
        }

        public void addSample(float len) {
            this.samples.add(len);
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public float getMedian() {
            return roundedMedian(this.samples);
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getIp() {
            return this.ip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHost() {
            return this.host;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public String getName() {
            return this.name;
        }
    }

    private class CdnLatencyExperiment {}
}
