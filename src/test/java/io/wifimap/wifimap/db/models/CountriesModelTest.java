/*
 * Checks that CountriesModel stores countries converted from server entities, finds countries and
 * cities by id, and that replacing one country's cities drops its old ones, leaves other countries
 * alone and records the refresh time. The helpers build server-side City and Country objects
 * carrying the fields the assertions look at.
 */
package io.wifimap.wifimap.db.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.wifimap.wifimap.db.Converter;
import io.wifimap.wifimap.db.entities.City;
import io.wifimap.wifimap.db.entities.Country;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountriesModelTest {

    /**
     * Builds a server City; all cities share is_free true and the same center, which no assertion
     * checks.
     */
    private static io.wifimap.wifimap.server.wifimap.entities.City city(long id, String name, long hotspots) {
        io.wifimap.wifimap.server.wifimap.entities.City city = new io.wifimap.wifimap.server.wifimap.entities.City();
        city.id = id;
        city.name = name;
        city.hotspots_count = hotspots;
        city.is_free = true;
        city.center_lat = 1.5;
        city.center_lng = 2.5;
        return city;
    }

    /**
     * The localized name is what getDisplayName is expected to return; the varargs cities become
     * the country's list in the order given.
     */
    private static io.wifimap.wifimap.server.wifimap.entities.Country country(long id, String name, String localized,
                                                                            String code, io.wifimap.wifimap.server.wifimap.entities.City... cities) {
        io.wifimap.wifimap.server.wifimap.entities.Country country = new io.wifimap.wifimap.server.wifimap.entities.Country();
        country.id = id;
        country.name = name;
        country.localized_name = localized;
        country.code = code;
        country.cities = Arrays.asList(cities);
        return country;
    }

    @Test
    public void countriesAndCitiesAreReplaced() {
        CountriesModel model = CountriesModel.getInstance();
        // Germany is added before Austria, and getCountries is expected to list them in that
        // order, which is also their display-name order.
        model.replaceAll(Converter.convertCountries(Arrays.asList(
                country(7, "Germany", "Deutschland", "DE", city(70, "Berlin", 500)),
                country(3, "Austria", "Österreich", "AT", city(30, "Vienna", 200), city(31, "Graz", 50))), 1000L));

        List<Country> countries = model.getCountries();
        // The display name is the localized name, not the English name.
        assertEquals("Deutschland", countries.get(0).getDisplayName());
        assertEquals("Österreich", countries.get(1).getDisplayName());
        assertEquals("AT", model.loadCountry(3).getCode());
        assertEquals(2, model.loadCountry(3).getCities().size());
        City vienna = model.loadCity(30);
        // A city's country id comes from the country it was nested in, 3 for Vienna.
        assertEquals(3L, vienna.getCountryId());
        assertEquals(Long.valueOf(200), vienna.getHotspotsCount());
        assertEquals("Vienna", vienna.getEnName());

        // Replaces only country 3's cities: Vienna and Graz go, Linz comes in, and 2000L becomes
        // that country's cities refresh time.
        model.replaceCities(Converter.convertCities(Collections.singletonList(city(32, "Linz", 20)), 3), 3, 2000L);
        List<City> cities = model.loadCountry(3).getCities();
        assertEquals(1, cities.size());
        assertEquals("Linz", cities.get(0).getEnName());
        assertEquals(Long.valueOf(2000L), model.loadCountry(3).getCitiesRefreshTime());
        // Of ids 30 and 70, Vienna is gone after the replace while Berlin in country 7 stays, so
        // one city is found.
        assertEquals(1, model.loadCities(Arrays.asList(30L, 70L)).size());
    }
}
