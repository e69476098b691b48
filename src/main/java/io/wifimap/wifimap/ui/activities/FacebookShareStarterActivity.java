package io.wifimap.wifimap.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.utils.ErrorReporter;

/**
 * Stands between the share chooser and the Facebook app: ShareHelper sends Facebook shares here with the link in
 * EXTRA_TEXT and the text in EXTRA_SUBJECT. The share is handed on to the Facebook app as a plain text share and the
 * screen closes.
 */
public class FacebookShareStarterActivity extends BaseActivity {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static ComponentName getStarterComponent() {
        return new ComponentName(WiFiMapApplication.getInstance().getPackageName(), FacebookShareStarterActivity.class.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent source = getIntent();
        String link = source.getStringExtra(Intent.EXTRA_TEXT);
        String text = source.getStringExtra(Intent.EXTRA_SUBJECT);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setPackage(FACEBOOK_PACKAGE);
        share.putExtra(Intent.EXTRA_TEXT, text == null ? link : link == null ? text : text + "\n" + link);
        try {
            startActivity(share);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.logException(e);
        }
        finish();
    }
}
