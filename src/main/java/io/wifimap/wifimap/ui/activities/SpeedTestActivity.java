/*
 * A screen whose whole content is one button that starts SpeedUploadService. When opened with the
 * RUN_SAVE extra, the test also starts once on first creation.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.SpeedUploadService;

/**
 * The speed-test screen: its button runs the app's speed test (SpeedUploadService, which measures the connection
 * and saves the result). Opened through startAndRunSave, it runs the test at once.
 */
public class SpeedTestActivity extends BaseActivity {

    public static final String EXTRA_RUN_SAVE = "RUN_SAVE";
    public static final String EXTRA_TIME = "TIME";

    private Button runButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SpeedTestActivity.class));
    }

    public static void startAndRunSave(Context context, Long time) {
        context.startActivity(new Intent(context, SpeedTestActivity.class).putExtra(EXTRA_RUN_SAVE, true).putExtra(EXTRA_TIME, time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is the entire content view; no layout file is inflated.
        runButton = new Button(this);
        runButton.setText(R.string.speed_test_run);
        runButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                runSpeedTest();
            }
        });
        setContentView(runButton);
        // On recreation, for example after rotation, savedInstanceState is non-null and the intent
        // still holds RUN_SAVE, so this check keeps the test from starting a second time.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_RUN_SAVE, false)) {
            runSpeedTest();
        }
    }

    private void runSpeedTest() {
        // Each click sends another start command to the same service.
        startService(new Intent(this, SpeedUploadService.class));
    }
}
