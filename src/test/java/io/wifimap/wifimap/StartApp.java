package io.wifimap.wifimap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.events.UserLocationUpdated;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.ui.SearchPlace;
import io.wifimap.wifimap.ui.activities.MainActivity;
import io.wifimap.wifimap.ui.fragments.top.SearchFragment;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start command of the README (`mvn -B test -Dtest=StartApp`): does the host's part. It starts the stand-in
 * server on a loopback port, with hotspots, and points the app's server setting at it, lets Robolectric create the
 * Application named in the manifest and launch the launcher activity, and prints what a first start shows (the
 * sign-in offer), the hotspots listed around the user's location and around a searched place, what a returning
 * user's start did (alarms armed, jobs run) and the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Host.startServer();
        // hotspots near the user in Paris, and one near a place searched for elsewhere
        String hotspot = "{\"id\":%d,\"name\":\"%s\",\"lat\":%s,\"lng\":%s,\"ssid\":\"%2$s\",\"bssid\":\"aa:00:00:00:00:0%1$d\",\"tips\":[]}";
        server.app().addHotspot(String.format(hotspot, 1, "Trocadero", "48.8616", "2.2893"));
        server.app().addHotspot(String.format(hotspot, 2, "Orsay", "48.86", "2.3266"));
        server.app().addHotspot(String.format(hotspot, 3, "Tokyo Tower", "35.6586", "139.7454").replace("\"tips\"", "\"city_id\":20,\"tips\""));
        server.app().addCountry("{\"id\":2,\"name\":\"Japan\",\"code\":\"JP\",\"currency_symbol\":\"¥\",\"currency_code\":\"JPY\",\"cities\":[{\"id\":20,"
                + "\"name\":\"Tokyo\",\"center_lat\":35.68,\"center_lng\":139.76,\"time_zone_offset\":32400,\"weather\":{\"code\":\"32\",\"temp_c\":12}}]}");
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
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity activity = controller.get();
        System.out.println("First start, no user signed in; the dialog shown:");
        Dialog offer = ShadowDialog.getLatestDialog();
        print(offer.getWindow().getDecorView(), "  ");
        offer.findViewById(R.id.later_button).performClick();

        // the device reports where it is, as the app's location services post it
        EventBus.getDefault().post(new UserLocationUpdated(new LatLng(48.8584, 2.2945)));
        ListView list = (ListView) activity.findViewById(R.bool.venues_list_view);
        printRows("Hotspots listed around the user", list);
        // the search screen hands back a chosen place
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        search.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("SEARCH_PLACE",
                new SearchPlace(new LatLng(35.6586, 139.7454), "Tokyo Tower", "hotspot-3", "Tokyo Tower")));
        printRows("Hotspots listed around the searched place", list);

        // the user signs in elsewhere and comes back: the jobs queued on coming to the foreground run
        controller.pause().stop();
        String token = server.app().addUser("Ann");
        ((WiFiMapApplication) app).saveUser(new AuthUser(server.app().userId(token), "Ann", null, token, "facebook"));
        controller.start().resume();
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

    /** Runs the main looper, its clock too, until the list's rows settle, and prints them. */
    static void printRows(String title, ListView list) throws InterruptedException {
        String rows = null;
        for (int i = 0, still = 0; i < 300 && still < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            StringBuilder now = new StringBuilder();
            for (int row = 0; row < list.getAdapter().getCount(); row++) {
                now.append(row > 0 ? ", " : "").append(((WiFiVenue) list.getAdapter().getItem(row)).getName());
            }
            still = now.toString().equals(rows) && now.length() > 0 ? still + 1 : 0;
            rows = now.toString();
        }
        System.out.println(title + ": " + rows);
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
