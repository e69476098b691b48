/*
 * Starts an HTTP GET for the device's public address on a new thread and records the reply on a
 * fresh PublicIpMeasurementResult, which getResult returns. Because start returns before the reply
 * arrives, a getResult call right after start may see a result whose address is not yet set. When
 * the reply does arrive, setPublicIp stores it both on that result and on the shared
 * PublicIpMeasurementResult instance.
 */
package com.raltatia.datacollection.measurements.base;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Looks up the device's public IP from an external echo service. The lookup runs on its own
 * thread, so start does not wait for it.
 */
public class PublicIpMeasurement implements SingleMeasurement {
    private static final String TAG = PublicIpMeasurement.class.getSimpleName();

    private PublicIpMeasurementResult result;

    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void start(MeasurementInstruction instruction) {
        XLog.log(TAG, "perform()");

        // Each start replaces the previous result, so getResult before the first start returns
        // null.
        this.result = new PublicIpMeasurementResult();
        this.result.setLabel(instruction.getLabel());
        // A final local is captured so the background thread writes into this call's result even
        // if a later start reassigns this.result.
        final PublicIpMeasurementResult runResult = this.result;

        // The public IP is fetched in the background and stored when it arrives
        new Thread(new Runnable() {
            @Override
            public void run() {
                XLog.log(TAG, "called IP()");

                Request request = new Request.Builder()
                        .url(Config.onServer("https://api.ipify.org?format=txt"))
                        .get()
                        .build();
                try {
                    Response response = RaltaTiaNdcSdk.getHttpClient().newCall(request).execute();
                    // The whole response body is read as text and then checked as an address.
                    String ipAddress = response.body().string();
                    // A reply that is not address text, such as an error page, is stored as null
                    // instead of the raw text.
                    if (isIpAddress(ipAddress)) {
                        runResult.setPublicIp(ipAddress);
                    } else {
                        runResult.setPublicIp(null);
                    }

                } catch (IOException e) {
                    // On a network failure the address is left as it was and only a log entry is
                    // written.
                    XLog.logException(TAG, e, "perform() IOException");
                }
            }
        }).start();
    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.PUBLIC_IP;
    }

    @Override
    public int getType() {
        return 500;
    }

    public static boolean isIpAddress(String ipAddress) {
        return ipAddress != null
                && (InetAddressUtils.isIPv4Address(ipAddress) || InetAddressUtils.isIPv6Address(ipAddress));
    }
}
