package io.wifimap.wifimap.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.ui.Dialogs;

/**
 * Edits how a hotspot's captive portal lets users in: the terms dialog picks the kind of access, and the password
 * dialog fills in the password (and user name) it needs.
 */
public class EditVenueActivity extends BaseActivity {
    private static final int ACTION_NONE = 0;
    private static final int ACTION_TERM_OF_USE = 1;
    private static final int ACTION_PASS_OR_CODE = 2;
    private static final int ACTION_PASS_AND_USER = 3;

    private int captiveAction = ACTION_NONE;
    private String captivePass;
    private String captiveLogin;
    private TextView captiveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_venue);
        captiveText = (TextView) findViewById(R.id.text_captive);
        findViewById(R.id.button_captive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogs.showCaptiveTermsDialog(EditVenueActivity.this);
            }
        });
        refreshCaptive();
    }

    public void setActionTermOfUse() {
        captiveAction = ACTION_TERM_OF_USE;
        setCaptivePassAndLogin(null, null, true);
    }

    public void setActionPassOrCode() {
        captiveAction = ACTION_PASS_OR_CODE;
        Dialogs.showCaptivePassDialog(this, false);
    }

    public void setActionPassAndUser() {
        captiveAction = ACTION_PASS_AND_USER;
        Dialogs.showCaptivePassDialog(this, true);
    }

    /**
     * The user name is kept only for the access that asks for one; refresh shows the new values on the screen.
     */
    public void setCaptivePassAndLogin(String pass, String login, boolean refresh) {
        captivePass = pass;
        captiveLogin = captiveAction == ACTION_PASS_AND_USER ? login : null;
        if (refresh) {
            refreshCaptive();
        }
    }

    private void refreshCaptive() {
        String[] labels = {"", getString(R.string.captive_terms_row_1), getString(R.string.captive_terms_row_2),
                getString(R.string.captive_terms_row_3)};
        StringBuilder text = new StringBuilder(labels[captiveAction]);
        if (captiveLogin != null) {
            text.append('\n').append(captiveLogin);
        }
        if (captivePass != null) {
            text.append('\n').append(captivePass);
        }
        captiveText.setText(text);
    }
}
