/*
 * One button queues a background download of the venues within the bounds that
 * Geometry.boundsAround builds around the stored user location, then records the update and closes
 * the screen.
 */
package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.jobs.LoadWiFiVenuesFromServerJob;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.Geometry;

/**
 * Updates the saved hotspots: downloads the venues around the user's location from the server.
 */
public class UpdateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_action);
        final TextView text = (TextView) findViewById(R.id.text_action_text);
        text.setText(R.string.search_update_text);
        findViewById(R.id.text_action_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LatLng location = Settings.getUserLocation();
                // Without a stored location the message replaces the text and the screen stays
                // open, so the user can try again later.
                if (location == null) {
                    text.setText(R.string.search_update_no_location);
                    return;
                }
                WiFiMapApplication.getInstance().getJobManager().addJobInBackground(new LoadWiFiVenuesFromServerJob(Geometry.boundsAround(location, 7e3)));
                // The update is marked done and timestamped as soon as the job is queued, not when
                // the download finishes.
                Settings.setNeedUpdate(false);
                Settings.setLastUpdate(System.currentTimeMillis());
                finish();
            }
        });
    }
}
