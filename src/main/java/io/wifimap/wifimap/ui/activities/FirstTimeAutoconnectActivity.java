package io.wifimap.wifimap.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.StatisticService;
import io.wifimap.wifimap.settings.Settings;

/**
 * First start of autoconnect: turning it on ends the first-time state, and the statistics
 * screen follows.
 */
public class FirstTimeAutoconnectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_action);
        ((TextView) findViewById(R.id.text_action_text)).setText(R.string.search_autoconnect_text);
        Button button = (Button) findViewById(R.id.text_action_button);
        button.setText(R.string.search_autoconnect_enable);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Settings.setAutoConnectServiceState(true);
                Settings.setFirstTimeAutoConnectState(false);
                startService(new Intent(FirstTimeAutoconnectActivity.this, StatisticService.class));
                startActivity(new Intent(FirstTimeAutoconnectActivity.this, StatisticActivity.class));
                finish();
            }
        });
    }
}
