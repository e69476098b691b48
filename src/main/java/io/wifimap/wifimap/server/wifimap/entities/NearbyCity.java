package io.wifimap.wifimap.server.wifimap.entities;

/**
 * Pairs a city, held as an id-and-name object, with its country.
 */
public class NearbyCity {
    public ObjectWithId city;
    public Country country;
}
