/*
 * Maps server-side entity objects onto the database entity classes of the same names, with one
 * static method per type plus list versions built with Lambda.map. Parent ids are handed down from
 * the caller rather than read from the children. Countries give their id to their cities, and
 * venues give theirs, or a caller-chosen id, to their tips. A venue's null category is replaced by
 * a fixed default, and localized names are built with Str.valueOrDefault; other fields are copied
 * as they come.
 */
package io.wifimap.wifimap.db;

import io.wifimap.wifimap.db.entities.City;
import io.wifimap.wifimap.db.entities.Country;
import io.wifimap.wifimap.db.entities.Notification;
import io.wifimap.wifimap.db.entities.Tip;
import io.wifimap.wifimap.db.entities.WiFiVenue;
import io.wifimap.wifimap.server.wifimap.entities.LikedByUser;
import io.wifimap.wifimap.utils.Lambda;
import io.wifimap.wifimap.utils.Str;

import java.util.Collection;
import java.util.List;

public class Converter {

    /**
     * The city's country id comes from the argument, not from the server object. The localized
     * name is built with Str.valueOrDefault from the localized name, the plain name and an empty
     * string.
     */
    public static City convertCity(final io.wifimap.wifimap.server.wifimap.entities.City city,
                                   final long countryId) {
        return new City(city.id,
                countryId,
                city.name,
                Str.valueOrDefault(city.localized_name, city.name, ""),
                city.hotspots_count,
                city.is_free,
                city.center_lat,
                city.center_lng
        );
    }

    /**
     * Each country gets the caller's sortOrder, and its cities are converted with the country's
     * own id as their country id.
     */
    public static Country convertCountry(final io.wifimap.wifimap.server.wifimap.entities.Country country,
                                         final long sortOrder) {
        final Country result = new Country(country.id,
                country.name,
                Str.valueOrDefault(country.localized_name, country.name, ""),
                country.code,
                sortOrder
        );
        result.setCities(convertCities(country.cities, country.id));
        return result;
    }

    /**
     * The two branches differ only in the liked-by user's id and name, which are null when the
     * server sent no LikedByUser. The selected strings are joined with newlines into one field.
     */
    public static Notification convertNotification(final io.wifimap.wifimap.server.wifimap.entities.Notification notification) {
        final LikedByUser likedUserId = notification.getLikedByUser();

        if (likedUserId == null) {
            return new Notification(notification.id,
                    notification.created_at,
                    notification.type,
                    notification.source,
                    notification.title,
                    Str.join("\n", notification.selected),
                    notification.read,
                    notification.getVenueId(),
                    null,
                    null,
                    notification.getTipId()
            );
        } else {
            return new Notification(notification.id,
                    notification.created_at,
                    notification.type,
                    notification.source,
                    notification.title,
                    Str.join("\n", notification.selected),
                    notification.read,
                    notification.getVenueId(),
                    likedUserId.id,
                    likedUserId.name,
                    notification.getTipId()
            );
        }
    }

    /**
     * The tip's venue id comes from the argument rather than the server tip, so the caller decides
     * which venue row the tip belongs to.
     */
    public static Tip convertTip(final io.wifimap.wifimap.server.wifimap.entities.Tip tip,
                                 final long venueId) {
        return new Tip(tip.id,
                venueId,
                tip.createdAt,
                tip.user,
                tip.owner_id,
                tip.text,
                tip.login,
                tip.password,
                0,
                tip.captive_portal_mode,
                tip.captive_login,
                tip.captive_password
        );
    }

    /**
     * A null category is replaced by one fixed string, used for both category arguments; the
     * eleventh argument is always null. Tips are converted along with the venue.
     */
    public static WiFiVenue convertVenue(final io.wifimap.wifimap.server.wifimap.entities.WiFiVenue serverVenue) {
        final WiFiVenue result = new WiFiVenue(serverVenue.id,
                serverVenue.name,
                serverVenue.address,
                serverVenue.lat,
                serverVenue.lng,
                serverVenue.altitude,
                serverVenue.ssid,
                serverVenue.bssid,
                serverVenue.category != null ? serverVenue.category : "4d4b7105d754a06375d81259",
                serverVenue.foursquare_id,
                null,
                serverVenue.last_connected_at,
                serverVenue.last_seen_at,
                serverVenue.connections_count,
                serverVenue.download_speed,
                serverVenue.upload_speed,
                serverVenue.ping_time,
                serverVenue.premium_area_radius,
                serverVenue.category != null ? serverVenue.category : "4d4b7105d754a06375d81259"
        );

        // Each tip is converted with this venue's server id as its venue id.
        result.setTips(Lambda.map(serverVenue.tips, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.Tip, Tip>() {
            @Override
            public Tip get(io.wifimap.wifimap.server.wifimap.entities.Tip tip) {
                return Converter.convertTip(tip, serverVenue.id);
            }
        }));

        return result;
    }

    /**
     * Same mapping as convertVenue, except the venue's own id, and the venue id of its tips, come
     * from the id argument.
     */
    public static WiFiVenue convertVenueWithId(final io.wifimap.wifimap.server.wifimap.entities.WiFiVenue serverVenue,
                                               final long id) {
        final WiFiVenue result = new WiFiVenue(id,
                serverVenue.name,
                serverVenue.address,
                serverVenue.lat,
                serverVenue.lng,
                serverVenue.altitude,
                serverVenue.ssid,
                serverVenue.bssid,
                serverVenue.category != null ? serverVenue.category : "4d4b7105d754a06375d81259",
                serverVenue.foursquare_id,
                null,
                serverVenue.last_connected_at,
                serverVenue.last_seen_at,
                serverVenue.connections_count,
                serverVenue.download_speed,
                serverVenue.upload_speed,
                serverVenue.ping_time,
                serverVenue.premium_area_radius,
                serverVenue.category != null ? serverVenue.category : "4d4b7105d754a06375d81259"
        );

        result.setTips(Lambda.map(serverVenue.tips, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.Tip, Tip>() {
            @Override
            public Tip get(io.wifimap.wifimap.server.wifimap.entities.Tip tip) {
                // Uses the argument id so the tips point at the same id as the venue built above,
                // not at serverVenue.id.
                return Converter.convertTip(tip, id);
            }
        }));

        return result;
    }

    /**
     * Converts each venue with convertVenue, tips included, keeping the server ids.
     */
    public static List<WiFiVenue> convertVenues(Collection<io.wifimap.wifimap.server.wifimap.entities.WiFiVenue> venues) {
        return Lambda.map(venues, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.WiFiVenue, WiFiVenue>() {
            @Override
            public WiFiVenue get(io.wifimap.wifimap.server.wifimap.entities.WiFiVenue item) {
                return Converter.convertVenue(item);
            }
        });
    }

    /**
     * One sortOrder is shared by every country in the list, so it does not order these countries
     * among themselves.
     */
    public static List<Country> convertCountries(final Collection<io.wifimap.wifimap.server.wifimap.entities.Country> countries, final long sortOrder) {
        return Lambda.map(countries, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.Country, Country>() {
            @Override
            public Country get(io.wifimap.wifimap.server.wifimap.entities.Country item) {
                return Converter.convertCountry(item, sortOrder);
            }
        });
    }

    /**
     * Every city in the list gets the same country id.
     */
    public static List<City> convertCities(final List<io.wifimap.wifimap.server.wifimap.entities.City> cities,
                                           final long countryId) {
        return Lambda.map(cities, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.City, City>() {
            @Override
            public City get(final io.wifimap.wifimap.server.wifimap.entities.City item) {
                return Converter.convertCity(item, countryId);
            }
        });
    }

    /**
     * Converts each notification independently with convertNotification.
     */
    public static List<Notification> convertNotifications(final Collection<io.wifimap.wifimap.server.wifimap.entities.Notification> tips) {
        return Lambda.map(tips, new Lambda.Function<io.wifimap.wifimap.server.wifimap.entities.Notification, Notification>() {
            @Override
            public Notification get(final io.wifimap.wifimap.server.wifimap.entities.Notification item) {
                return Converter.convertNotification(item);
            }
        });
    }
}
