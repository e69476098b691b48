/*
 * Signs in through LoginActivity's Facebook button while a Facebook access token is already set.
 * The test then waits for the activity to finish and checks the user saved in Settings against the
 * id the server holds for the saved token. The server starts before each test. After each test,
 * the current token and the wifimap.server property are cleared and the server is stopped.
 */
package io.wifimap.wifimap.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.AccessToken;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        // The token and the system property are global to the JVM, so clearing them keeps them out
        // of later tests.
        AccessToken.setCurrentAccessToken(null);
        System.clearProperty("wifimap.server");
        server.stop();
    }

    @Test
    public void signInReachesServerAndStoresUser() throws Exception {
        // the phone's Facebook account, as the Facebook SDK would hold it after its own login
        AccessToken.setCurrentAccessToken(new AccessToken("facebook-token-1"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.button_login_facebook).performClick();
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all. Each pass idles the main
        // looper so callbacks posted by the sign-in work can run, and the loop stops as soon as
        // the activity finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        AuthUser user = Settings.getAuthUser();
        // The stored id must equal the id the server maps to the stored token, which ties the
        // local user to the server's session.
        assertEquals(server.app().userId(user.getToken()), user.getId());
        assertEquals("Facebook", user.getSocialNetwork());
    }
}
