package io.wifimap.wifimap.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.wifimap.wifimap.settings.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device log that LogsUtils.sendLogs uploads.
 */
public class LogActivity extends Activity {

    /**
     * Adds a time-stamped line to the stored log when logging is on.
     */
    public static void sendLog(String text, Context context) {
        Log.d("LogActivity", text);
        if (Settings.getLogsEnabled()) {
            Settings.setLogString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + text);
        }
    }
}
