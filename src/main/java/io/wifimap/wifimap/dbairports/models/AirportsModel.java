/*
 * On the first getInstance call, builds one shared model by parsing the asset into a map keyed by
 * airport id. Lookups are then answered from memory: by one id, by a collection of ids, or by map
 * bounds with a linear scan. The map is not changed after construction.
 */
package io.wifimap.wifimap.dbairports.models;

import com.google.android.gms.maps.model.LatLngBounds;

import io.wifimap.wifimap.WiFiMapApplication;
import io.wifimap.wifimap.dbairport.entities.Airport;
import io.wifimap.wifimap.utils.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The airports of the bundled asset airports.csv (id,name,localized_name,latitude,longitude, one
 * airport a line after the header), read once.
 */
public class AirportsModel {
    private static AirportsModel instance;

    /**
     * LinkedHashMap keeps file order, which is the order findInBounds returns; a repeated id
     * replaces the earlier airport but keeps its first position.
     */
    private final Map<Long, Airport> airports = new LinkedHashMap<>();

    private AirportsModel() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    WiFiMapApplication.getInstance().getAssets().open("airports.csv"), "UTF-8"));
            try {
                reader.readLine();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Limit -1 keeps empty fields, so "7,Name,,1.5,2.5" still splits into five,
                    // with the empty localized name stored as null. A line whose name contains a
                    // comma splits into more than five and is skipped.
                    String[] fields = line.split(",", -1);
                    if (fields.length == 5) {
                        long id = Long.parseLong(fields[0]);
                        airports.put(id, new Airport(id, fields[1], fields[2].isEmpty() ? null : fields[2],
                                Double.parseDouble(fields[3]), Double.parseDouble(fields[4])));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // On a read failure the error is only logged. The model keeps the airports parsed so
            // far, possibly none, and getInstance still caches it, so the file is not read again.
            ErrorReporter.logException(e);
        }
    }

    public static AirportsModel getInstance() {
        synchronized (AirportsModel.class) {
            if (instance == null) {
                instance = new AirportsModel();
            }
            return instance;
        }
    }

    public Airport getAirport(long id) {
        return airports.get(id);
    }

    public List<Airport> getByIds(Collection<Long> ids) {
        List<Airport> result = new ArrayList<>();
        // The result follows the order of ids; unknown ids are skipped, and a repeated id adds its
        // airport twice.
        for (Long id : ids) {
            Airport airport = airports.get(id);
            if (airport != null) {
                result.add(airport);
            }
        }
        return result;
    }

    public List<Airport> findInBounds(LatLngBounds bounds) {
        List<Airport> result = new ArrayList<>();
        for (Airport airport : airports.values()) {
            if (bounds.contains(airport.toLatLng())) {
                result.add(airport);
            }
        }
        return result;
    }
}
