package io.wifimap.wifimap.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.BaseActivity;
import io.wifimap.wifimap.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void socialOfferRegisterOpensSignIn() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        Dialog dialog = Dialogs.showSocialOfferDialog(activity);
        dialog.findViewById(R.id.register_button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Tab.SOCIAL, Settings.getLoginOpenedFrom());
    }
}
