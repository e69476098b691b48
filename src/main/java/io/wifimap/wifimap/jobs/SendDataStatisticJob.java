/*
 * Uploads the hotspot connection logs saved in Settings to the WiFiMap server. A run while offline
 * does nothing and keeps the logs for a later run. After an HTTP 200 reply the job logs how many
 * entries were sent, stores an empty list and records the send time. Any other status leaves the
 * saved logs untouched.
 */
package io.wifimap.wifimap.jobs;

import com.path.android.jobqueue.Params;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.HotspotConnectionLogs;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LogActivity;
import io.wifimap.wifimap.utils.ErrorReporter;

public class SendDataStatisticJob extends BaseJob {

    public SendDataStatisticJob() {
        super(new Params(0));
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onRun() throws Throwable {
        if (WiFiMapApplication.getInstance().isNetworkConnected()) {
            uploadHotspotLogs();
        }
    }

    private void uploadHotspotLogs() {
        HotspotConnectionLogs connectionLogs = new HotspotConnectionLogs();
        connectionLogs.setHotspots(Settings.getSavedWifiFreeAccess());

        // An empty saved list sends nothing.
        if (connectionLogs.getHotspots().size() > 0) {
            try {
                retrofit.client.Response response = WiFiMapApi.getInstance().sendHotspotLogs(connectionLogs);
                if (response.getStatus() == 200) {
                    LogActivity.sendLog("CONNECT Send data to server " + connectionLogs.getHotspots().size(), WiFiMapApplication.getInstance());

                    // Clearing the same list and writing it back empties the stored logs, so
                    // entries are not sent again.
                    connectionLogs.getHotspots().clear();
                    Settings.setSavedWifiFreeAccess(connectionLogs.getHotspots());
                    Settings.setLastSendConnectInfoTime(System.currentTimeMillis());
                } else {
                    LogActivity.sendLog("CONNECT ERROR_SENT_SERVER " + response.getStatus(), WiFiMapApplication.getInstance());
                }
            } catch (Exception e) {
                // Upload errors are reported and caught here, so onRun does not throw for them and
                // the logs remain for the next run.
                ErrorReporter.logException(e);
            }

        }
    }

    @Override
    protected int getRetryLimit() {
        return 2;
    }
}
