/*
 * Runs CityDownloadService and then CityDeleteService with one intent against the local server.
 * After each step it checks the venue table and the downloaded-cities setting. The server is
 * seeded with a user, the country with city 5 and hotspot 41 in that city. Calling doWakefulWork
 * directly runs each service's work on the test thread before the assertions.
 */
package io.wifimap.wifimap.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;
import io.wifimap.wifimap.settings.AuthUser;
import io.wifimap.wifimap.settings.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CityServicesTest {
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void downloadAddsTheCityVenuesAndDeleteRemovesThem() throws Exception {
        server = Host.startServer();
        // connectWifi also empties the tables, so findById(41) reflects only this test's download.
        Host.connectWifi();
        String token = server.app().addUser("Ann");
        // The saved user's id and token come from the server, so they match its records.
        WiFiMapApplication.getInstance().saveUser(new AuthUser(server.app().userId(token), "Ann", "", token, "facebook"));
        server.app().addCountry("{\"id\":1,\"name\":\"Germany\",\"code\":\"DE\",\"cities\":[{\"id\":5,\"name\":\"Berlin\",\"is_free\":true}]}");
        server.app().addHotspot("{\"id\":41,\"city_id\":5,\"name\":\"Cafe\",\"lat\":52.52,\"lng\":13.4,\"ssid\":\"Cafe\",\"tips\":[]}");
        // Both services receive this same intent, and city 5 is the city of hotspot 41.
        Intent intent = new Intent().putExtra("CITY_ID", 5L).putExtra("CITY_NAME", "Berlin");

        Robolectric.buildService(CityDownloadService.class).create().get().doWakefulWork(intent);
        assertNotNull(WiFiVenuesModel.getInstance().findById(41L));
        assertTrue(Settings.getDownloadedCities().contains(5L));

        Robolectric.buildService(CityDeleteService.class).create().get().doWakefulWork(intent);
        assertNull(WiFiVenuesModel.getInstance().findById(41L));
        // City 5 was the only downloaded city, so deleting it leaves the set empty.
        assertTrue(Settings.getDownloadedCities().isEmpty());
    }
}
