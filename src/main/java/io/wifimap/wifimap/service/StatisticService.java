/*
 * Keeps a per-month record of Wi-Fi, mobile and roaming byte counts. It stores traffic counter
 * snapshots in SharedPreferences, and on each connectivity, network-state or minute-tick broadcast
 * it adds the growth since those snapshots to this month's Statistic before taking new ones. Wi-Fi
 * figures come from the wlan0 sysfs counters and mobile ones from TrafficStats. A debug broadcast
 * toggles an in-memory roaming flag that decides whether an interval also counts as roaming. After
 * each update it broadcasts UPDATE_AUTOCONNECT_AND_STATISTIC and starts or stops
 * WifiAutoConnectService from the unlimited flag and traffic limit in Settings.
 */
package io.wifimap.wifimap.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.entities.Statistic;
import io.wifimap.wifimap.db.models.StatisticModel;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.StatisticUtils;

public class StatisticService extends Service {

    /**
     * Data access for Statistic rows, looked up by the current month string; assigned in onCreate
     * before the first update.
     */
    private StatisticModel statisticModel;


    /**
     * Holds the counter snapshots (prefWifiRx, prefMobileTx, prefRoumingRx and the rest) and the
     * roaming state of the previous update; a snapshot of 0 means no baseline, so the next save
     * adds nothing for that counter.
     */
    private SharedPreferences preferences;
    private ConnectivityManager connectivityManager;

    /**
     * In-memory roaming flag changed only by debugReceiver; it starts false whenever the service
     * is created, while prefRoumingState keeps the value written by the last update.
     */
    private boolean roamingDebug = false;


    private final BroadcastReceiver debugReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each DEBUG_ROUMING broadcast flips the flag; it only takes effect at the next
            // updateStatistics call.
            if (roamingDebug) roamingDebug = false;
            else roamingDebug = true;
        }
    };
    /**
     * Registered for connectivity changes, Wi-Fi network state changes and the per-minute time
     * tick, so statistics are folded in about once a minute and on every network change.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateStatistics();
            updateAutoConnectService();
        }
    };

    /**
     * Closes the current interval and opens a new one: if this month has a record, saveStatistic
     * adds the bytes counted since the snapshots and zeroes them, otherwise a zeroed record is
     * created; then the live counters become the new snapshots. Example: prefWifiRx 1000 and
     * rx_bytes now 1500 adds 500 to the month, after which prefWifiRx becomes 1500.
     */
    private void updateStatistics() {

        statisticModel.getAll();
        Statistic testSt = statisticModel.findByKey(StatisticUtils.getCurrentMonthString());
        if (testSt == null) {
            createStatistic();
        } else {
            saveStatistic(testSt);
            // Reset after saving, so in the snapshot check below the stored state is false and the
            // condition reduces to the current flag.
            StatisticUtils.putPreference("prefRoumingState", false, preferences);
        }

        new TrafficStats();
        // New baselines for the next interval; they overwrite the zeros saveStatistic just wrote.
        StatisticUtils.putPreference("prefMobileRx", TrafficStats.getMobileRxBytes(), preferences);
        StatisticUtils.putPreference("prefMobileTx", TrafficStats.getMobileTxBytes(), preferences);
        StatisticUtils.putPreference("prefWifiRx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes"), preferences);
        StatisticUtils.putPreference("prefWifiTx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes"), preferences);
        Boolean roamingState = getRoamingDebug();
        // Roaming snapshots are taken only while the flag is on, or, when no record existed, when
        // it differs from the stored state; otherwise they stay 0 and the next save skips the
        // roaming sums.
        if (roamingState || roamingState != isRoamingState()) {
            StatisticUtils.putPreference("prefRoumingRx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes"), preferences);
            StatisticUtils.putPreference("prefRoumingTx", StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes"), preferences);
            StatisticUtils.putPreference("prefRoumingMobileRx", TrafficStats.getMobileRxBytes(), preferences);
            StatisticUtils.putPreference("prefRoumingMobileTx", TrafficStats.getMobileTxBytes(), preferences);
        }

        // Ensures the current month has a record before returning; createStatistic re-checks the
        // key, so this cannot add a second row for the month.
        if (statisticModel.getAll().size() == 0 || statisticModel.findByKey(StatisticUtils.getCurrentMonthString()) == null) {
            createStatistic();
        }

        // Stored so the next update can tell whether the flag was toggled in between.
        StatisticUtils.putPreference("prefRoumingState", roamingState, preferences);
        sendBroadcast(new Intent("UPDATE_AUTOCONNECT_AND_STATISTIC"));
    }

    /**
     * Adds each counter's growth since its snapshot to the record, then zeroes all eight
     * snapshots. A delta is added only when the snapshot is positive and the live counter is
     * larger, so a counter reset (live 200 against snapshot 1000) or a missing snapshot adds
     * nothing rather than a negative amount or the whole counter.
     */
    private void saveStatistic(Statistic statistic) {


        new TrafficStats();
        //calculate roaming traffic
        if (getRoamingDebug() || isRoamingState() != getRoamingDebug()) {

            // Roaming sums run when the flag is on or when it differs from the stored state, i.e.
            // it was toggled since the last update; switching from on to off still credits the
            // interval just ended to roaming.
            if( getRoamingRx() > 0 && StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getRoamingRx() > 0)
               statistic.setDataRoamingRx(statistic.getDataRoamingRx() +  (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getRoamingRx()));
            if( getRoamingTx() > 0&& StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getRoamingTx() > 0)
               statistic.setDataRoamingTx(statistic.getDataRoamingTx() +  (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getRoamingTx()));
            if( getRoamingMobileRx() > 0&& TrafficStats.getMobileRxBytes() - getRoamingMobileRx() > 0  )
               statistic.setDataRoamingMobileRx(statistic.getDataRoamingMobileRx() + (TrafficStats.getMobileRxBytes() - getRoamingMobileRx()));
            if( getRoamingMobileTx() > 0&& TrafficStats.getMobileTxBytes() - getRoamingMobileTx() > 0)
               statistic.setDataRoamingMobileTx(statistic.getDataRoamingMobileTx() + (TrafficStats.getMobileTxBytes() - getRoamingMobileTx()));
        }

        //calculate sent and received by user
        if( getWifiTx() > 0&& StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getWifiTx() > 0)
           statistic.setDataWifiTx(statistic.getDataWifiTx() + (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/tx_bytes") - getWifiTx()));
        if( getWifiRx() > 0&& StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getWifiRx() > 0)
           statistic.setDataWifiRx(statistic.getDataWifiRx() + (StatisticUtils.readLongFromFile("/sys/class/net/wlan0/statistics/rx_bytes") - getWifiRx()));
        if( getMobileTx() > 0&& TrafficStats.getMobileTxBytes() - getMobileTx() > 0)
           statistic.setDataMobileTx(statistic.getDataMobileTx() + (TrafficStats.getMobileTxBytes() - getMobileTx()));
        if( getMobileRx() > 0&&TrafficStats.getMobileRxBytes() - getMobileRx() > 0 )
           statistic.setDataMobileRx(statistic.getDataMobileRx() + (TrafficStats.getMobileRxBytes() - getMobileRx()));



        // The record is written before the snapshots are cleared; updateStatistics then replaces
        // the non-roaming ones with live values.
        statisticModel.update(statistic);
        StatisticUtils.putPreference("prefRoumingRx", 0L, preferences);
        StatisticUtils.putPreference("prefRoumingTx", 0L, preferences);
        StatisticUtils.putPreference("prefMobileRx", 0L, preferences);
        StatisticUtils.putPreference("prefMobileTx", 0L, preferences);
        StatisticUtils.putPreference("prefRoumingMobileTx", 0L, preferences);
        StatisticUtils.putPreference("prefRoumingMobileRx", 0L, preferences);

        StatisticUtils.putPreference("prefWifiRx", 0L, preferences);
        StatisticUtils.putPreference("prefWifiTx", 0L, preferences);

        sendBroadcast(new Intent("UPDATE_AUTOCONNECT_AND_STATISTIC"));
    }

    /**
     * Creates this month's record only if none exists, with every byte total at 0 and an id one
     * past the current row count. It also sets the global traffic limit in Settings to 60,000,000
     * and copies it into the record, so each new month starts from that limit.
     */
    private void createStatistic() {

        if (statisticModel.findByKey(StatisticUtils.getCurrentMonthString()) == null) {
            final Statistic statistic = new Statistic();
            statistic.setId(statisticModel.getAll().size() + 1);
            statistic.setDataRoamingRx(0L);
            statistic.setDataRoamingTx(0L);
            statistic.setDataMobileRx(0L);
            statistic.setDataMobileTx(0L);
            statistic.setDataRoamingMobileRx(0L);
            statistic.setDataRoamingMobileTx(0L);
            statistic.setDataWifiRx(0L);
            statistic.setDataWifiTx(0L);
            Settings.setTrafficLimit(60L * 1000000L);
            statistic.setLimitTraffic(Settings.getTrafficLimit());
            statistic.setSpentTraffic(0L);
            statistic.setSpentTrafficRouming(0L);
            statistic.setDate(StatisticUtils.getCurrentMonthString());

            DbHelper.getInstance().getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    statisticModel.save(statistic);
                }
            });
            sendBroadcast(new Intent("UPDATE_AUTOCONNECT_AND_STATISTIC"));
        }

    }

    /**
     * Snapshot getters return 0 for a key never written, which saveStatistic treats as no
     * baseline.
     */
    private long getRoamingTx() {

        return preferences.getLong("prefRoumingTx", 0);
    }

    private long getRoamingRx() {
        return preferences.getLong("prefRoumingRx", 0);
    }

    private long getRoamingMobileTx() {

        return preferences.getLong("prefRoumingMobileTx", 0);
    }

    private long getRoamingMobileRx() {
        return preferences.getLong("prefRoumingMobileRx", 0);
    }

    private long getWifiTx() {
        return preferences.getLong("prefWifiTx", 0);
    }

    private long getWifiRx() {
        return preferences.getLong("prefWifiRx", 0);
    }

    private long getMobileTx() {
        return preferences.getLong("prefMobileTx", 0);
    }

    private long getMobileRx() {
        return preferences.getLong("prefMobileRx", 0);
    }

    /**
     * Roaming flag as written by the previous updateStatistics call; false before the first one.
     */
    private boolean isRoamingState() {
        return preferences.getBoolean("prefRoumingState", false);
    }

    private Boolean getRoamingDebug() {
        return roamingDebug;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service works only while started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        IntentFilter filters = new IntentFilter();
        filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filters.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filters.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(connectivityReceiver, filters);
        registerReceiver(debugReceiver, new IntentFilter("DEBUG_ROUMING"));
        statisticModel = StatisticModel.getInstance();
        // The first update runs right away, so snapshots exist before any broadcast arrives.
        updateStatistics();
    }

    @Override
    public void onDestroy() {
        // Both receivers registered in onCreate are released here, or the service context would
        // leak them.
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(debugReceiver);
        super.onDestroy();
    }
    /**
     * With the unlimited flag it only makes sure WifiAutoConnectService runs when auto-connect is
     * enabled. Otherwise a limit below 100 is set to 0 and a running service stopped, and a limit
     * above 100 starts it if not running. A limit of exactly 100, or auto-connect disabled,
     * changes nothing. Example: limit 50 becomes 0 and the service stops.
     */
    private void updateAutoConnectService() {

        if (Settings.isStateUnlimited()) {
            if (Settings.isStateAutoconnectService() && !StatisticUtils.isServiceRunning(WifiAutoConnectService.class, this))
                startService(new Intent(this, WifiAutoConnectService.class));

        } else {
            Long limit = Settings.getTrafficLimit();
            // limit nearly spent: reset it and stop auto-connect
            if (limit < 100 && Settings.isStateAutoconnectService()) {
                Settings.setTrafficLimit(0L);
                if (StatisticUtils.isServiceRunning(WifiAutoConnectService.class, this))
                    stopService(new Intent(this, WifiAutoConnectService.class));
            } else if (limit > 100 && Settings.isStateAutoconnectService() && !StatisticUtils.isServiceRunning(WifiAutoConnectService.class, this))
                startService(new Intent(this, WifiAutoConnectService.class));
        }
    }
}
