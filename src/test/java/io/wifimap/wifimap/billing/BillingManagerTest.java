/*
 * Checks that a purchase through BillingManager fails with a BillingException when the Play Store
 * billing service it binds to is registered only with Robolectric's shadow package manager and
 * answers with an empty Binder; the failed purchase must leave no started activity, no purchases
 * and the remove-ads setting off.
 */
package io.wifimap.wifimap.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;

import io.wifimap.wifimap.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @Test
    public void purchaseOnStandInEndsUnpaid() throws Exception {
        // the Play Store's billing service, answered by the billing stand-in
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the Play Store package and billing action, so the shadow package
        // manager needs a service with a matching intent filter before bindService can resolve it.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        // When this intent is bound, Robolectric hands the empty Binder to the service connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, new Binder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BillingManager billing = new BillingManager(activity);
        // Idling the main looper delivers the posted service connection before awaitSetup is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        billing.awaitSetup();
        try {
            // launchPurchaseFlow must throw, so reaching fail() means the purchase went through.
            billing.launchPurchaseFlow(activity, "remove_ads");
            fail();
        } catch (BillingException e) {
            // 4 is the error code this setup is expected to end with.
            assertEquals(4, e.getErrorCode());
        }

        // No purchase screen was started for result, so the flow stopped before launching any
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(billing.queryPurchases().isEmpty());
        assertFalse(Settings.isBuyAdState());
    }
}
