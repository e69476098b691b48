/*
 * Sends one daily report on a background thread. The current value of every SemiVariable saveable
 * field goes into a single JSON object, which is wrapped with the installation block from
 * SendSingleDb. The result is posted as plain UTF-8 JSON to the DAILY endpoint, with the same HMAC
 * header that table uploads use, and logged as one DAILY row in SendingDatabase. Unlike
 * SendSingleDb.uploadTable, the request body is not gzipped.
 */
package com.raltatia.datacollection.sending;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.invariable.SemiVariable;
import com.raltatia.datacollection.utils.XLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendDailyData extends SendSingleDb{

    public static void sendDailyData() {
        final SendingDatabase.RowInserter rowInserter = new SendingDatabase.RowInserter();
        rowInserter.setSchedule(SendSchedule.DAILY);
        // The network call blocks, so it runs on its own thread and sendDailyData returns at once,
        // with no result or error passed back to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                for (SemiVariable.SaveableField field : SemiVariable.SaveableField.values()) {
                    try {
                        // A field whose value cannot be stored is logged and left out, and the
                        // other fields are still sent.
                        json.put(field.name(), SemiVariable.getFieldValue(field));
                    } catch (JSONException e) {
                        XLog.logException(TAG, e);
                    }
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(json);
                JSONObject requestBody = new JSONObject();
                try {
                    requestBody.put("installation", SendSingleDb.buildInstallationJson());
                    requestBody.put("reports", jsonArray);
                } catch (JSONException e) {
                    XLog.logException(TAG, e);
                }

                // Starts empty so that, if encoding fails, the request still posts an empty body
                // and the HMAC is taken over those zero bytes.
                byte[] bytes = new byte[0];
                try {
                    bytes = requestBody.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    XLog.logException(TAG, e);
                }

                XLog.debug(TAG, "Daily JSON ", requestBody.toString());

                Request.Builder builder = new Request.Builder()
                        .url(SendingConfig.getUploadUrl(
                                MeasurementManager.MeasurementClass.DAILY))
                        .header("Accept", "*/*")
                        .header("X-CLIENT-ID", Config.getClientId())
                        .post(RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                bytes));
                // The HMAC is computed over the same byte array that the body wraps, so it matches
                // exactly what is posted.
                addHmacHeader(bytes, builder);
                rowInserter.setBytes(bytes.length);
                long uploadStart = System.currentTimeMillis();

                try {
                    Response response = RaltaTiaNdcSdk.getHttpClient().
                            newCall(builder.build()).execute();
                    try {
                        // A history row is saved only when a response arrives; an IOException
                        // skips it. Rows is 1 because the whole upload is one report.
                        rowInserter.addResponseCode(response.code())
                                .setDuration(System.currentTimeMillis() - uploadStart)
                                .setTime(System.currentTimeMillis())
                                .setRows(1)
                                .save();
                    } finally {
                        // Closing in finally frees the response even if saving the row throws.
                        response.close();
                    }
                } catch (IOException e) {
                    XLog.logException(TAG, e);
                }
            }
        }).start();
    }

}
