/*
 * Fills three title and answer pairs from values stored in Settings, reading them once when the
 * screen is created. It can be opened from any context.
 */
package io.wifimap.wifimap.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.StringConstants;
import io.wifimap.wifimap.settings.Settings;

/**
 * Support screen opened after a low rating: the three support questions with their answers, as the remote config
 * stored them (UpdateStringsInSettings).
 */
public class TechSupportActivity extends BaseActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, TechSupportActivity.class);
        // A non-Activity context, such as a service or receiver, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each view takes the preference stored under its own key, so the screen shows whatever
        // was last saved there and only changes if it is reopened.
        setContentView(R.layout.activity_tech_support);
        ((TextView) findViewById(R.id.support_title_1)).setText(Settings.getPreference(StringConstants.supportActivityTitle1));
        ((TextView) findViewById(R.id.support_text_1)).setText(Settings.getPreference(StringConstants.supportActivityText1));
        ((TextView) findViewById(R.id.support_title_2)).setText(Settings.getPreference(StringConstants.supportActivityTitle2));
        ((TextView) findViewById(R.id.support_text_2)).setText(Settings.getPreference(StringConstants.supportActivityText2));
        ((TextView) findViewById(R.id.support_title_3)).setText(Settings.getPreference(StringConstants.supportActivityTitle3));
        ((TextView) findViewById(R.id.support_text_3)).setText(Settings.getPreference(StringConstants.supportActivityText3));
    }
}
