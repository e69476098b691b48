/*
 * Keeps the country and venue currently in use in a process-wide singleton, so lookups by id can
 * skip the database when the id matches. Callers set the current object first. getCountry and
 * getVenue return it on an id match and otherwise load from the model, without storing what they
 * loaded.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.db.entities.Country;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.db.models.CountriesModel;
import io.wifimap.wifimap.db.models.WiFiVenuesModel;

public class ParamsCache {

    private WiFiVenue currentVenue;
    private Country currentCountry;
    private static ParamsCache instance;

    public static ParamsCache getInstance() {
        return instance;
    }

    static {
        // Created once at class initialization, so getInstance never returns null.
        instance = new ParamsCache();
    }

    public void setCountry(Country currentCountry) {
        this.currentCountry = currentCountry;
    }

    public void setVenue(WiFiVenue currentVenue) {
        this.currentVenue = currentVenue;
    }

    public Country getCountry(long countryId) {
        if(currentCountry != null && currentCountry.getId() == countryId) {
            return currentCountry;
        } else {
            return CountriesModel.getInstance().loadCountry(countryId);
        }
    }

    public WiFiVenue getVenue(long venueId) {
        if(currentVenue != null && currentVenue.getId() == venueId) {
            return currentVenue;
        } else {
            return WiFiVenuesModel.getInstance().findById(venueId);
        }
    }
}
