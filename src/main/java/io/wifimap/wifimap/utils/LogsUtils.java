/*
 * Uploads the log text saved in Settings, together with the Android ID, on a background AsyncTask,
 * but only when logging is enabled in Settings.
 */
package io.wifimap.wifimap.utils;

import android.os.AsyncTask;

import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.DeviceLogs;
import io.wifimap.wifimap.settings.Settings;

public class LogsUtils {
    public static void sendLogs() {
        if(Settings.getLogsEnabled()) {
            new SendLogsAsyncTask().execute();
        }
    }

    static class SendLogsAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                DeviceLogs deviceLogs = new DeviceLogs();
                deviceLogs.log = Settings.getLogString();
                deviceLogs.device_id = Support.getAndroidId();

                // The saved log is cleared only after a 200 response, so a failed or rejected
                // upload keeps the text for the next send. Any exception is just printed.
                if (WiFiMapApi.getInstance().sendDeviceLogs(deviceLogs).getStatus() == 200) Settings.clearLogString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
