/*
 * Uploads one measurement table in batches and signs every request. uploadTable compacts the
 * table, then runs up to ten passes. Each pass opens a cursor, optionally exports it, and streams
 * an installation block plus the rows as gzipped JSON into memory. It then posts that with an HMAC
 * header, prunes the sent id range on a reply that is not 5xx, and logs the attempt through a
 * SendingDatabase.RowInserter. A static failureCount, reset at the start and after each success,
 * ends the loop after two failures in a row. SendDailyData reuses addHmacHeader and
 * buildInstallationJson.
 */
package com.raltatia.datacollection.sending;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.raltatia.datacollection.CollectionRoutines;
import com.raltatia.datacollection.CollectionRoutinesService;
import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.invariable.InstallReferrer;
import com.raltatia.datacollection.measurements.invariable.Installation;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.utils.DbExporter;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSingleDb {
    static final String TAG = SendSingleDb.class.getSimpleName();
    static {
        // Loaded without a guard, so if the library is missing the UnsatisfiedLinkError propagates
        // and this class cannot be initialised.
        System.loadLibrary("native-lib");
    }
    // Not available in unit tests, so a failure to load it is tolerated.
    static {
        try {
            System.loadLibrary("openCollection");
        } catch (UnsatisfiedLinkError e) {
            XLog.warn(TAG, "Should only happen in units tests");
        }
    }
    /**
     * These native methods return the string that addHmacHeader hands to getHmac as a hex key;
     * which one is called depends on the literal checks in addHmacHeader.
     */
    native static private String invokeNativePack();
    native static private String invokeNativePackEx();
    native static private String invokeNativeFunction();
    /**
     * Static, so it is shared by every uploadTable call; two failures without a success in between
     * end the upload loop.
     */
    private static int failureCount = 0;
    protected final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    /**
     * Each byte becomes two uppercase hex digits, high nibble first: 0x3C gives '3','C', and -1
     * (0xFF) gives 'F','F', because the mask drops the sign extension.
     */
    public static char[] toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v>>>4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        return hexChars;
    }
    public enum SendSchedule {
        IMMEDIATE, STANDARD, DAILY, TEST
    }
    /**
     * Runs uploadTable off the main thread with the values given at construction; it returns
     * nothing and reports no outcome.
     */
    public static class SendSingleDbTask extends AsyncTask<Void, Void, Void> {

        HasDbTable table;
        MeasurementManager.MeasurementClass measurementClass;
        SendSchedule schedule;
        MeasurementDb db;

        public SendSingleDbTask(MeasurementManager.MeasurementClass measurementClass,
                                HasDbTable table, MeasurementDb db, SendSchedule schedule) {
            super();
            this.table = table;
            this.measurementClass = measurementClass;
            this.schedule = schedule;
            this.db = db;
        }

        @Override
        protected Void doInBackground(Void... params) {
            uploadTable(measurementClass, table, db, schedule);
            return null;
        }
    }

    /**
     * Streams only the Installation invariants, as string fields of an "installation" object;
     * unlike buildInstallationJson, it adds no install referrer fields.
     */
    static void writeInstallation(JsonGenerator json) throws IOException {
        json.writeObjectFieldStart("installation");
        for (Installation.Invariant invariant : Installation.Invariant.values()) {
            json.writeStringField(invariant.name(),Installation.getValue(invariant));
        }
        json.writeEndObject();
    }

    /**
     * The HTTP call blocks, so this must run off the main thread, as SendSingleDbTask does.
     */
    public static void uploadTable(final MeasurementManager.MeasurementClass measurementClass,
                                   final HasDbTable table,
                                   final MeasurementDb db, SendSchedule schedule) {
        XLog.debug(TAG, "DB ",table.getTableName());
        // When the collection speed is NONE, nothing is compacted, sent or logged.
        if (Installation.getCollectionSpeed() == CollectionRoutinesService.CollectionSpeed.NONE.value) {
            return;
        }
        synchronized (db) {
            DbUtils.compact(db.getDatabase(), table.getTableName());
        }

        resetFailureCount();
        // tries is incremented inside the test, so the body runs with tries 0 through 9. That
        // gives at most ten passes, each with a fresh cursor over whatever earlier passes left.
        int tries = -1;
        while (tries++ < 9 && failureCount < 2) {
            final SendingDatabase.RowInserter rowInserter = new SendingDatabase.RowInserter();
            rowInserter.setSchedule(schedule);
            rowInserter.setTime(System.currentTimeMillis());
            rowInserter.setTableName(table.getTableName());
            Cursor cursor = table.getCursor();
            cursor.moveToFirst();
            int currentRowCount = cursor.getCount();
            // && binds tighter than ||, so the loop stops on an empty table, or, after the first
            // pass, when fewer than 10 rows remain. A first pass with 3 rows still uploads them; a
            // second pass that sees 3 rows stops.
            if (currentRowCount == 0 || tries > 0 && currentRowCount < 10) {
                XLog.debug(TAG, "Either I have NO rows to upload OR"," I have already uploaded rows from this table and have few left");
                cursor.close();
                break;
            }
            XLog.debug(TAG, "Will attempt upload for ",db);
            // Export reads the same cursor just before it is serialised, and an export failure is
            // only logged.
            if (shouldExportDb(measurementClass)) {
                DbExporter dbExporter = new DbExporter(
                        RaltaTiaNdcSdk.appContext,
                        table.getTableName());
                try {
                    dbExporter.export(cursor);
                } catch (IOException e) {
                    XLog.logException(TAG, e, "DB exporter error");
                }
            }
            ByteArrayOutputStream fos = new ByteArrayOutputStream();

            /* Using GZIPOutputStream. Default buffer size is 512 */
            try {
                // The JSON is written straight into a gzip stream over memory, so the body is
                // compressed without building an uncompressed copy.
                JsonGenerator json = new JsonFactory().createGenerator(
                    new GZIPOutputStream(fos));

                json.writeStartObject();
                writeInstallation(json);
                // DatabaseToJson receives rowInserter as well as the cursor, and the id range
                // later read back from rowInserter decides which rows are pruned.
                DatabaseToJson.writeReports(json, cursor, rowInserter, db);
                json.writeEndObject();

                // Closing the generator also closes the GZIPOutputStream, which writes the gzip
                // trailer; reading fos before this would give an incomplete stream.
                json.close();

                byte[] bytes = fos.toByteArray();
                Request.Builder requestBuilder;
                String urlString = SendingConfig.getUploadUrl(measurementClass);
                requestBuilder = new Request.Builder()
                        .url(urlString)
                        .addHeader("Content-Encoding", "gzip")
                        .addHeader("Accept", "*/*")
                        .header("X-CLIENT-ID", Config.getClientId())
                        .post(RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                bytes));
                // The HMAC is taken over the compressed bytes, which are the same bytes that are
                // posted.
                addHmacHeader(bytes, requestBuilder);
                rowInserter.setBytes(bytes.length);
                long uploadStart = System.currentTimeMillis();
                Response response = RaltaTiaNdcSdk.getHttpClient().newCall(requestBuilder.build()).execute();

                rowInserter.addRowCount(currentRowCount)
                        .addResponseCode(response.code());
                XLog.debug(TAG, "response.code() " + response.code());

                int responseCode = response.code();
                response.close();
                // A 500–599 code counts as a failure and keeps the rows for another pass. Any
                // other code, 4xx included, prunes the recorded id range and clears failureCount.
                if ((responseCode / 100 == 5) || db == null || table == null) {
                    failureCount++;
                } else {
                    table.pruneRows((int) rowInserter.getMinId(), (int) rowInserter.getMaxId());
                    resetFailureCount();
                }

                rowInserter.setDuration(System.currentTimeMillis() - uploadStart)
                        .setRows(currentRowCount);
            } catch (IOException e) {
                failureCount++;
                XLog.logException(TAG, e,"sendSingleDb() IOException");
            } finally {
                // Each pass that gets past the row-count check logs one row, whatever the outcome,
                // and closes its cursor.
                rowInserter.save();
                if (!cursor.isClosed()) cursor.close();
            }
        }
        XLog.debug(TAG, "Finished!");
    }

    /**
     * Returns the digest as 64 uppercase hex characters, since SHA-256 gives 32 bytes. If the
     * algorithm or key is rejected, it logs and returns an empty string, which then becomes the
     * header value.
     */
    public static String getHmac(byte[] bytes, String clientSecret) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            // clientSecret is read as hex, so the key is its decoded bytes, not its characters.
            byte[] key = ByteString.decodeHex(clientSecret).toByteArray();
            // HMAC pads the key with zero bytes, so no key is the same as one zero byte, which
            // SecretKeySpec accepts (it refuses an empty array).
            hmac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            byte[] digest = hmac.doFinal(bytes);
            char[] chars = toHex(digest);
            return new String(chars);

        } catch (NoSuchAlgorithmException e) {
            XLog.logException(TAG, e, "getHmac2() NoSuchAlgorithmException");
        } catch (InvalidKeyException e) {
            XLog.logException(TAG, e, "getHmac2() InvalidKeyException");
        }
        return "";
    }

    static void addHmacHeader(byte[] bytes, Request.Builder requestBuilder) {
        requestBuilder.header("X-hmac-version", "2");
        // Build flavour and build type pick the native key source
        if ("externalSdk".equals("sdk")) {
            if ("release".equals("release")) {
                requestBuilder.header("X-hmac", SendSingleDb.getHmac(bytes, invokeNativePack()));
            } else {
                requestBuilder.header("X-hmac", SendSingleDb.getHmac(bytes, invokeNativePackEx()));
            }
        } else {
            requestBuilder.header("X-hmac", SendSingleDb.getHmac(bytes, invokeNativeFunction()));
        }
    }

    /**
     * Exports only for CORE and CORE_X_SPEED, and only when writing to external storage is allowed
     * and auto export is on. Below API 23 the permission is granted at install, and
     * short-circuiting keeps checkSelfPermission, which exists only from API 23, from being called
     * there.
     */
    private static boolean shouldExportDb(MeasurementManager.MeasurementClass measurementClass) {
        return (measurementClass == MeasurementManager.MeasurementClass.CORE
                || measurementClass == MeasurementManager.MeasurementClass.CORE_X_SPEED)
                && (Build.VERSION.SDK_INT < 23 ||
                    RaltaTiaNdcSdk.appContext.checkSelfPermission(
                        "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                && CollectionRoutines.isAutoExportEnabled();
    }

    private static void resetFailureCount() {
        failureCount = 0;
    }

    /**
     * Builds the installation object for SendDailyData: Installation invariants first, then
     * InstallReferrer fields. A field that fails is logged and skipped, and the rest of the object
     * is still built.
     */
    static JSONObject buildInstallationJson() {
        JSONObject json = new JSONObject();
        for (Installation.Invariant invariant : Installation.Invariant.values()) {
            try {
                json.put(invariant.name(), Installation.getValue(invariant));
            } catch (JSONException e) {
                XLog.warn(TAG, "Installation JSON exception", e);
            }
        }

        for (InstallReferrer.ReferrerData field : InstallReferrer.ReferrerData.values()) {
            try {
                json.put(field.name(), InstallReferrer.getReferrerValue(field));
            } catch (JSONException e) {
                XLog.warn(TAG, "InstallReferrer JSON exception", e);
            }
        }
        return json;
    }
}
