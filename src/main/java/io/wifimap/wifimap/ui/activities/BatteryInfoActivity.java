/*
 * Shows battery level, temperature, voltage and design capacity, refreshed on each battery-changed
 * broadcast. onCreate registers the receiver and onDestroy unregisters it. Each broadcast stores
 * the raw extras in fields, reads the capacity again, then rewrites the text view. Separately, a
 * background task runs a dumpsys batterystats command through a shell and logs each output line.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.chainfire.libsuperuser.Shell;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.utils.SimpleBackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class BatteryInfoActivity extends BaseActivity {
    private static final String TAG = "BatteryInfoActivity";

    @InjectView(R.id.text_view_battery_info) TextView textViewBatteryInfo;
    /**
     * The -1 defaults stay until the first broadcast arrives, and also when an extra is missing,
     * because getIntExtra then returns its default.
     */
    int scale = -1;
    int level = -1;
    int voltage = -1;
    int temp = -1;

    double cap = -1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        setContentView(R.layout.activity_batinfo);
        ButterKnife.inject(this, this);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so the last broadcast is delivered as soon as the
        // receiver registers and the text fills without waiting for a change.
        registerReceiver(batteryReceiver, ifilter);

        getRunApp();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            level = intent.getIntExtra("level", -1);
            scale = intent.getIntExtra("scale", -1);
            // Temperature arrives in tenths of a degree and voltage in millivolts, so a temp of
            // 312 shows as 31.2 and a voltage of 4123 shows as 4.123.
            temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            getBatteryCapacity();

            // (int)cap truncates, so 3000.7 shows as 3000; if reading the capacity fails, cap
            // keeps its previous value, which is -1 before any successful read.
            textViewBatteryInfo.setText(" level is " + level + "/" + scale + " \n "
                    + "temp is " + (temp / 10f) + "C˚" + " \n "
                    + "voltage is " + (voltage / 1000f) + "Volts" + " \n "
                    + "capacity is " + (int)cap + "mAh"
            );

        }
    };

    // Reads the battery capacity through the hidden PowerProfile class.
    public void getBatteryCapacity() {
        // If the constructor lookup fails, powerProfile stays null, the instance call below then
        // throws and is caught, and cap keeps its old value.
        Object powerProfile = null;
        try {
            powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The boxed result is cast to double, and any failure, including a different return
            // type, is printed and ignored.
            cap = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getRunApp() {
        new SimpleBackgroundTask<Void>(BatteryInfoActivity.this, true) {
            @Override
            protected Void doWork() throws Exception {
                // Runs on the background thread because the shell command blocks; the returned
                // list is dropped, and onSuccess does nothing.
                BatteryInfoActivity.getRunningApps();
                return null;
            }

            @Override
            protected void onSuccess(Void result) {}
        }.start();
    }

    public static List<Process> getRunningApps() {
        List<Process> processList = new ArrayList<Process>();
        String cmd = "dumpsys batterystats --charged --checkin";
        // Shell.SH.run runs the command in a plain sh shell and returns its output lines.
        List<String> strings = Shell.SH.run(cmd);

        for (String str : strings) {
            Log.e(TAG, str);
        }

        return processList;
    }
}
