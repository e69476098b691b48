/*
 * Declares the Places web service calls as a Retrofit interface and serves one shared
 * implementation through the nested Holder class. The JVM creates Holder's static field the first
 * time getInstance reads it. Each call takes the API key as its first argument, which callers get
 * from getApiKey. HTTP and network failures reach callers as ServerException through the ApiTools
 * error handler.
 */
package io.wifimap.wifimap.server.googleplaces;

import com.google.gson.Gson;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.googleplaces.entities.DetailsPlaceResult;
import io.wifimap.wifimap.server.googleplaces.entities.FindPlacesResult;
import io.wifimap.wifimap.server.wifimap.ApiTools;
import io.wifimap.wifimap.settings.Settings;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Google Places web service: nearby and text search, and a place's details.
 */
public interface GooglePlacesApi {

    static GooglePlacesApi getInstance() {
        return Holder.api;
    }

    static String getApiKey() {
        // Settings is asked anew on each call, so the key is not cached in this interface.
        return Settings.getPlacesApiKey();
    }

    /**
     * Location is a single string value and radius an int. In the Places web service these are
     * "lat,lng" and metres.
     */
    @GET("/nearbysearch/json")
    FindPlacesResult nearbySearch(@Query("key") String key, @Query("keyword") String query, @Query("language") String lang,
                                  @Query("location") String location, @Query("radius") int radius) throws ServerException;

    @GET("/textsearch/json")
    FindPlacesResult textSearch(@Query("key") String key, @Query("sensor") boolean sensor, @Query("query") String query,
                                @Query("language") String lang) throws ServerException;

    @GET("/details/json")
    DetailsPlaceResult getPlaceDetails(@Query("key") String key, @Query("placeid") String placeId,
                                       @Query("language") String lang) throws ServerException;

    class Holder {
        /**
         * The public base URL is passed through Constants.serverEndpoint before it becomes the
         * endpoint. No custom client is set, unlike the app's own API.
         */
        static final GooglePlacesApi api = new RestAdapter.Builder()
                .setEndpoint(Constants.serverEndpoint("https://maps.googleapis.com/maps/api/place"))
                .setConverter(new GsonConverter(new Gson()))
                .setErrorHandler(ApiTools.createErrorHandler())
                .build()
                .create(GooglePlacesApi.class);
    }
}
