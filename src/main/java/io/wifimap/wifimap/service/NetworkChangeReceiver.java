/*
 * Reacts to network-state broadcasts only when Wi-Fi is enabled and the reported network is a
 * connected Wi-Fi one. It stores the connected SSID with a timestamp as hotspot history. Three
 * seconds later, on a handler created in onReceive, it starts or stops the information services
 * and queues installation registration according to the connection and settings at that moment.
 */
package io.wifimap.wifimap.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.HotspotHistory;
import io.wifimap.wifimap.db.models.HotspotHistoryModel;
import io.wifimap.wifimap.jobs.RegisterInstallationJob;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LogActivity;
import io.wifimap.wifimap.utils.ServiceUtils;
import io.wifimap.wifimap.utils.WiFi;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Saves one history row inside a DAO session transaction, with the current wall-clock time as
     * the connection time.
     */
    private void saveHotspotHistory(String ssid) {
        final HotspotHistory history = new HotspotHistory();
        history.setSsid(ssid);
        history.setConnectedAt(System.currentTimeMillis());
        DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                HotspotHistoryModel.getInstance().save(history);
            }
        });
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Disconnects, non-Wi-Fi networks and a disabled Wi-Fi radio all return before anything is
        // saved.
        if (!wifi.isWifiEnabled() || ni.getState() != NetworkInfo.State.CONNECTED ||
                ni.getType() != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        // A row is written for every qualifying broadcast, so repeated broadcasts for one
        // connection add repeated rows.
        saveHotspotHistory(WiFi.normalizeSsid(wifi.getConnectionInfo().getSSID()));
        // The checks run 3,000 ms later and re-read isWifiConnected then, so a connection lost in
        // that time stops, rather than starts, the free-information service.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // WifiConnectInformationService is kept running only while Wi-Fi is connected and
                // its setting is on; otherwise any running instance is stopped.
                if (WiFiMapApplication.getInstance().isWifiConnected() && Settings.getWifiFreeInformationService()) {
                    if (!ServiceUtils.isServiceRunning(WifiConnectInformationService.class, context))
                        context.startService(new Intent(context, WifiConnectInformationService.class));
                } else if (ServiceUtils.isServiceRunning(WifiConnectInformationService.class, context))
                    context.stopService(new Intent(context, WifiConnectInformationService.class));

                // WifiInformationService is only ever started here, and only when it is not
                // already running.
                if (WiFiMapApplication.getInstance().isWifiConnected() && Settings.isWifiInformationService() && !ServiceUtils.isServiceRunning(WifiInformationService.class, context)) {
                    LogActivity.sendLog(" start scan from change connection ", context);
                    context.startService(new Intent(context, WifiInformationService.class));
                }

                // An installation id of 0 is treated as none stored yet, so registration is queued
                // as a background job.
                if (WiFiMapApplication.getInstance().isWifiConnected() && Settings.getInstallationId() == 0) {
                    WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new RegisterInstallationJob());
                }
            }
        }, 3000);

    }

}
