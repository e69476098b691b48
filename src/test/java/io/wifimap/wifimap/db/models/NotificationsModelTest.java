/*
 * Runs LoadNotificationsFromServerJob against a local server after one user likes another's tip,
 * then checks that the stored notifications are replaced by the server's and that markAsRead
 * updates both the local row and the server. Signing in swaps the saved AuthUser, so each API call
 * acts as whichever user signIn stored last.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.jobs.LoadNotificationsFromServerJob;
import io.wifimap.wifimap.server.wifimap.WiFiMapApi;
import io.wifimap.wifimap.server.wifimap.entities.Vote;
import io.wifimap.wifimap.server.wifimap.entities.VotesParams;
import io.wifimap.wifimap.service.Host;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;
import standin.StandInServer;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsModelTest {

    /**
     * Saves an AuthUser whose id the server looks up for this token, so later API calls are made
     * as that user.
     */
    private static void signIn(StandInServer server, String token) {
        WiFiMapApplication.getInstance().saveUser(new AuthUser(server.app().userId(token), "user", null, token, "Email"));
    }

    @Test
    public void serverNotificationsAreMergedAndMarkedAsRead() throws Throwable {
        StandInServer server = Host.startServer();
        try {
            String owner = server.app().addUser("ann");
            String voter = server.app().addUser("bob");
            // The tip's owner_id is ann's server id, so a vote on tip 11 produces a notification
            // for ann.
            server.app().addHotspot("{\"id\":1,\"name\":\"Cafe\",\"lat\":1.0,\"lng\":2.0,\"ssid\":\"cafe\",\"bssid\":\"aa:aa\","
                    + "\"tips\":[{\"id\":11,\"owner_id\":" + server.app().userId(owner) + ",\"text\":\"free\"}]}");
            signIn(server, voter);
            // Bob likes tip 11; the expected title below shows the true flag is a like.
            WiFiMapApi.getInstance().sendVotes(new VotesParams(Collections.singletonList(new Vote(11, true, 0))));

            signIn(server, owner);
            Settings.setReadAllNotification(true);
            NotificationsModel model = NotificationsModel.getInstance();
            model.clear();
            // A local notification the server does not have; after the job only the server's one
            // remains, so local-only rows don't survive a load.
            model.save(new Notification(null, 5, "like", null, "gone from the server", "", false, 1L, 9L, "eve", 11L));
            new LoadNotificationsFromServerJob().onRun();

            List<Notification> all = model.getAll();
            assertEquals(1, all.size());
            assertEquals("bob liked your tip", all.get(0).getTitle());
            assertFalse(all.get(0).isRead());
            // markAsRead returns true, and the change shows both locally and in the server's first
            // page of notifications.
            assertTrue(model.markAsRead(all));
            assertTrue(model.getAll().get(0).isRead());
            assertTrue(WiFiMapApi.getInstance().getNotifications(1).get(0).read);
        } finally {
            server.stop();
            // Clears the server address property, so later tests don't reach this stopped server.
            System.clearProperty("wifimap.server");
        }
    }
}
