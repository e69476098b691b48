package io.wifimap.wifimap;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import standin.StandInServer;

/**
 * The start command of the README (`mvn -B test -Dtest=StartApp`): does the host's part. It starts the stand-in
 * server on a loopback port and points the app's server setting at it, lets Robolectric create the Application
 * named in the manifest and launch the launcher activity, and prints what the screen shows and what the start-up
 * did (alarms armed, jobs run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("wifimap.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Stand-in server: " + server.baseUrl());
        System.out.println("Application: " + app.getClass().getName());
        // a returning user: signed in on an earlier run, so the jobs queued on coming to the foreground run
        String token = server.app().addUser("Ann");
        ((WiFiMapApplication) app).saveUser(new AuthUser(server.app().userId(token), "Ann", null, token, "facebook"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        WiFiMapApplication wifimap = (WiFiMapApplication) app;
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        } while (wifimap.getJobManager().count() > 0 && System.currentTimeMillis() < end);
        System.out.println("Start-up jobs left in the queue: " + wifimap.getJobManager().count());
        System.out.println("Purchased cities loaded from the server for " + Settings.getAuthUser().getName() + ": "
                + Settings.getPurchasedCityIds() + " (stored: " + Settings.hasPurchasedCityIds() + ")");
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            System.out.println("Alarm armed for " + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** Prints each shown view that has an id or a text, indented by depth. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName() + (id != null ? " #" + id : "")
                    + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
