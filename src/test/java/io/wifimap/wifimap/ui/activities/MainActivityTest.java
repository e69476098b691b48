/*
 * Checks the app's entry points with a server started before each test. The launcher intent must
 * resolve to MainActivity and open the search fragment. Application start must schedule alarms for
 * UpdateReceiver and LocationPoller. The sign-in offer must appear only for the first
 * MainActivity. An update intent must show the update prompt, and pressing its negative button
 * must stop the same intent from showing it again.
 */
package io.wifimap.wifimap.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import io.wifimap.wifimap.R;
import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.receiver.UpdateReceiver;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.service.location.LocationPoller;
import io.wifimap.wifimap.ui.fragments.top.SearchFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        // The system property is global to the JVM, so clearing it keeps it from reaching the next
        // test class.
        System.clearProperty("wifimap.server");
        server.stop();
    }

    @Test
    public void launcherOpensTheSearchScreenInTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WiFiMapApplication);
        // The launch intent comes from the manifest's launcher entry, so this checks the
        // declaration and not only the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Work the activity posts during setup runs before the fragment and toolbar are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof SearchFragment);
        assertEquals("WiFi Map", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.getImageViewSearchButton().getVisibility());
        assertEquals(View.VISIBLE, activity.getImageViewSortButton().getVisibility());
        assertEquals(View.GONE, activity.getRelativeLayoutUpdateButton().getVisibility());
    }

    @Test
    public void applicationStartArmsTheUpdateReminderAndLocationPolling() {
        // No activity is built here. Any alarm found was scheduled when Robolectric created the
        // application.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        Set<String> receivers = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The PendingIntent's saved intent names the receiver each alarm targets.
            receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(receivers.contains(UpdateReceiver.class.getName()));
        assertTrue(receivers.contains(LocationPoller.class.getName()));
    }

    @Test
    public void aNewUserMeetsTheSignInOfferOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The register button on the first offer must start LoginActivity.
        offer.findViewById(R.id.register_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A second MainActivity shows no new dialog, so the latest dialog is still the first
        // offer.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theUpdateNotificationShowsTheUpdatePromptUntilLater() {
        // createUpdateIntent returns a PendingIntent. Its saved intent is what the notification
        // would deliver to MainActivity.
        Intent update = shadowOf(MainActivity.createUpdateIntent(RuntimeEnvironment.getApplication(), "2.0", null)).getSavedIntent();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, update).setup();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.update_recommended_title), shadowOf(prompt).getTitle().toString());

        // The negative button is pressed and its work is let run. Delivering the same intent again
        // must then bring no new prompt, so the latest alert dialog is still this one.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(update);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
