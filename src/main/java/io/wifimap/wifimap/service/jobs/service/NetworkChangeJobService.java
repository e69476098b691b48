/*
 * Records the Wi-Fi hotspot the device is connected to and starts or stops two Wi-Fi information
 * services, as a job that JobScheduler runs once an unmetered network is available. scheduleJob
 * must be called first to register the job. When it runs, onStartJob saves a history row if Wi-Fi
 * is enabled. 3000 ms later it starts or stops each service from the connection state and its
 * setting. onStopJob registers the job again.
 */
package io.wifimap.wifimap.service.jobs.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.HotspotHistory;
import io.wifimap.wifimap.db.models.HotspotHistoryModel;
import io.wifimap.wifimap.service.WifiConnectInformationService;
import io.wifimap.wifimap.service.WifiInformationService;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LogActivity;
import io.wifimap.wifimap.utils.ErrorReporter;
import io.wifimap.wifimap.utils.ServiceUtils;
import io.wifimap.wifimap.utils.WiFi;

@RequiresApi(api = Build.VERSION_CODES.N)
public class NetworkChangeJobService extends JobService {

    /**
     * The BSSID comes from the last scan result whose normalized SSID matches the connected one.
     * With no match the BSSID stays unset, and the row is still saved. Any exception is passed to
     * ErrorReporter and not rethrown, so a failure here does not stop the service checks in
     * onStartJob.
     */
    private void saveCurrentHotspotHistory(WifiManager manager) {
        try {
            final HotspotHistory hotspot = new HotspotHistory();
            for (ScanResult sc : manager.getScanResults()) {
                if (WiFi.normalizeSsid(manager.getConnectionInfo().getSSID()).equals(WiFi.normalizeSsid(sc.SSID))) {
                    hotspot.setBssid(WiFi.getBssid(sc));
                }
            }
            hotspot.setSsid(WiFi.normalizeSsid(manager.getConnectionInfo().getSSID()));
            hotspot.setConnectedAt(System.currentTimeMillis());

            // The save runs inside a transaction on the shared DAO session.
            DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    HotspotHistoryModel.getInstance().save(hotspot);
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void scheduleJob(Context context) {
        // Job id 0 is fixed, so each call replaces any pending job with the same id rather than
        // adding another.
        JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(context, NetworkChangeJobService.class));

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);

        // Persisted, so the job stays scheduled across a device reboot.
        builder.setPersisted(true);

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(final JobParameters params) {

        WifiManager wimanager = (WifiManager) getSystemService(android.content.Context.WIFI_SERVICE);
        // When Wi-Fi is disabled nothing is saved and neither service is touched, but true is
        // still returned below.
        if (wimanager.isWifiEnabled()) {
            saveCurrentHotspotHistory(wimanager);

            final NetworkChangeJobService service = this;

            // The Handler binds to the looper of the calling thread, which for onStartJob is the
            // main thread, so the checks run there.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                public void run() {
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // WifiConnectInformationService should run only while Wi-Fi is connected and
                    // its setting is on. Otherwise it is stopped, and only if it is running.
                    if (WiFiMapApplication.getInstance().isWifiConnected() && Settings.getWifiFreeInformationService()) {

                        if (!ServiceUtils.isServiceRunning(WifiConnectInformationService.class, service)) {
                            service.startService(new Intent(service, WifiConnectInformationService.class));
                        }
                    } else {
                        if (ServiceUtils.isServiceRunning(WifiConnectInformationService.class, service)) {
                            service.stopService(new Intent(service, WifiConnectInformationService.class));
                        }
                    }

                    // The same rule, checked separately, applies to WifiInformationService under
                    // its own setting, so either service can run without the other.
                    if (WiFiMapApplication.getInstance().isWifiConnected() && Settings.isWifiInformationService()) {
                        if (!ServiceUtils.isServiceRunning(WifiInformationService.class, service)) {
                            LogActivity.sendLog(" start scan from change connection ", service);
                            service.startService(new Intent(service, WifiInformationService.class));
                        }
                    } else {
                        if (ServiceUtils.isServiceRunning(WifiInformationService.class, service)) {
                            service.stopService(new Intent(service, WifiInformationService.class));
                        }
                    }
                }
            }, 3000);

        }

        // True tells JobScheduler the job is still working after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Scheduling again keeps the job registered after the system stops it. Returning false
        // asks the system not to reschedule this run itself.
        scheduleJob(this);
        return false;
    }
}
