/*
 * Lists the Wi-Fi networks from the last scan as soon as the screen opens, then asks the system
 * for a fresh scan and redraws the list when its results are broadcast. Each redraw rebuilds the
 * rows from the WifiManager's current results, so the list never holds stale or duplicate entries.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.wifimap.wifimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the Wi-Fi networks around the phone and lists each one found (name, BSSID, signal).
 */
public class ScanNetworkActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;

    /**
     * Lives as long as the activity: it is registered in onCreate and unregistered in onDestroy,
     * and each results broadcast triggers a full redraw.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showResults();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ScanNetworkActivity.class);
        // A context that is not an Activity, such as a service or the application, can only start
        // an activity with FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_network);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.list_networks)).setAdapter(adapter);
        // The receiver is registered before startScan so that the results broadcast of this scan
        // cannot be missed.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Fills the list at once with whatever the previous scan left, before the new scan
        // finishes.
        showResults();
        getWiFiManager().startScan();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(scanReceiver);
        super.onDestroy();
    }

    private void showResults() {
        List<ScanResult> results = getWiFiManager().getScanResults();
        // Clearing first keeps each redraw a full replacement; null results leave the list empty.
        adapter.clear();
        if (results != null) {
            for (ScanResult result : results) {
                // Two lines per row, for example "Home" then "aa:bb:cc:dd:ee:ff  -60 dBm".
                adapter.add(result.SSID + "\n" + result.BSSID + "  " + result.level + " dBm");
            }
        }
        adapter.notifyDataSetChanged();
    }
}
