/*
 * Saves a sign-in result through WiFiMapApplication and reads the outcome back through Settings.
 * The stored user id, the session token and the logged-in state are checked. The ad-free flag is
 * checked too: it turns on only when the result says so.
 */
package io.wifimap.wifimap.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.server.wifimap.entities.Profile;
import io.wifimap.wifimap.server.wifimap.entities.SignInResult;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void signInStoresTheUserAndTheAdPurchaseOnlyWhenMade() {
        // The test begins with no signed-in user and no ad purchase.
        assertNull(Settings.getAuthUser());
        assertFalse(Settings.isBuyAdState());

        SignInResult result = new SignInResult();
        result.id = 42;
        result.session_token = "token";
        result.profile = new Profile();
        result.profile.name = "ann";
        WiFiMapApplication.getInstance().saveSignInResult(result);

        assertEquals(42, Settings.getAuthUser().getId());
        assertEquals("token", WiFiMapApplication.getInstance().getUserToken());
        assertTrue(WiFiMapApplication.getInstance().isLoggedIn());
        // is_ads_free was never set on this result, so a plain sign-in leaves the purchase off.
        assertFalse(Settings.isBuyAdState());

        // The same result object is saved again, this time with the flag set, so only that field
        // differs from the first save.
        result.is_ads_free = true;
        WiFiMapApplication.getInstance().saveSignInResult(result);
        assertTrue(Settings.isBuyAdState());
    }
}
