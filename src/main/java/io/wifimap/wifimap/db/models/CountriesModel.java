/*
 * Keeps the local country and city tables behind one lazily created singleton that shares the
 * DbHelper session. Bulk writes run inside session transactions: replaceAll swaps both tables
 * wholesale from a country list, and replaceCities swaps one country's cities and its sort order.
 * The load methods read single rows or id lists.
 */
package io.wifimap.wifimap.db.models;

import io.wifimap.wifimap.db.DbHelper;
import io.wifimap.wifimap.db.dao.CityDao;
import io.wifimap.wifimap.db.dao.CountryDao;
import io.wifimap.wifimap.db.dao.DaoSession;
import io.wifimap.wifimap.db.entities.City;
import io.wifimap.wifimap.db.entities.Country;
import io.wifimap.wifimap.utils.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CountriesModel {
    private static CountriesModel instance;

    private final DaoSession session;
    private final CountryDao countryDao;
    private final CityDao cityDao;

    private CountriesModel() {
        session = DbHelper.getInstance().getDaoSession();
        countryDao = session.getCountryDao();
        cityDao = session.getCityDao();
    }

    /**
     * Creation is locked on the class, so concurrent first calls build only one instance; DbHelper
     * must already be usable at that point.
     */
    public static CountriesModel getInstance() {
        synchronized (CountriesModel.class) {
            if (instance == null) {
                instance = new CountriesModel();
            }

            return instance;
        }
    }

    public Country loadCountry(long id) {
        return countryDao.loadByRowId(id);
    }

    public List<City> loadCities(List<Long> ids) {
        // An empty id list returns a new empty list without querying, so no IN clause with zero
        // values is built.
        return ids.size() == 0 ? new ArrayList<City>() : cityDao.queryBuilder().where(CityDao.Properties.id.in(ids)).list();
    }

    public void replaceAll(final Collection<Country> countries) {
        // Cities are gathered from every country before the transaction, so the insert below
        // writes exactly the cities attached to the given country objects.
        final List<City> cities = Lambda.flatMap(countries, new Lambda.Function<Country, Collection<City>>() {
            @Override
            public Collection<City> get(Country country) {
                return country.getCities();
            }
        });

        // Both deletes and both inserts run in one transaction, so an exception rolls all four
        // back and the old data stays.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                countryDao.deleteAll();
                cityDao.deleteAll();

                countryDao.insertInTx(countries);
                cityDao.insertInTx(cities);
            }
        });
    }

    public void replaceCities(final List<City> cities, final long countryId, final long sortOrder) {
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                // Nothing is changed when countryId has no row; otherwise the given cities are
                // inserted as passed in.
                Country exists = countryDao.loadByRowId(countryId);

                if (exists != null) {
                    // This bulk delete leaves cached entities attached, which is why identity
                    // scopes are cleared once the transaction ends.
                    cityDao.queryBuilder().where(CityDao.Properties.countryId.eq(countryId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    cityDao.insertInTx(cities);

                    exists.setSortOrder(sortOrder);
                    countryDao.update(exists);
                }
            }
        });

        session.clearAllIdentityScopes();
    }

    public City loadCity(long id) {
        return cityDao.loadByRowId(id);
    }

    public List<Country> getCountries() {
        return countryDao.queryBuilder().orderAsc(CountryDao.Properties.displayName).list();
    }

    public void clear() {
        cityDao.deleteAll();
        countryDao.deleteAll();
    }
}
