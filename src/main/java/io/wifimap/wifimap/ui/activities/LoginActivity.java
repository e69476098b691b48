package io.wifimap.wifimap.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.CallbackManager;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.social.FacebookLogin;
import io.wifimap.wifimap.social.GoogleLogin;
import io.wifimap.wifimap.social.VKLogin;
import io.wifimap.wifimap.ui.Progress;
import io.wifimap.wifimap.ui.Tab;

/**
 * Sign-in screen: one button per social network. Results of the sign-in screens started from here come back through
 * onActivityResult and are handed to each network's login; a successful sign-in finishes this screen.
 */
public class LoginActivity extends BaseActivity {
    private CallbackManager callbackManager;

    /**
     * The tab the screen was opened from is kept in Settings, so the main screen can return to it.
     */
    public static void show(Activity activity, Tab tab) {
        Settings.setLoginOpenedFrom(tab);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        callbackManager = CallbackManager.Factory.create();

        findViewById(R.id.button_login_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FacebookLogin.loginWithFacebook(LoginActivity.this, new Progress.Dialog(LoginActivity.this), callbackManager);
            }
        });
        findViewById(R.id.button_login_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleLogin.signIn(LoginActivity.this, new Progress.Dialog(LoginActivity.this));
            }
        });
        findViewById(R.id.button_login_vk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VKLogin.login(LoginActivity.this, new Progress.Dialog(LoginActivity.this));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (GoogleLogin.handleActivityResult(this, requestCode, resultCode, data)) {
            return;
        }
        VKLogin.onActivityResult(this, requestCode, resultCode, data);
    }
}
