/*
 * Declares the Retrofit call that sends a YQL query string and a response format to the yql path
 * and returns the parsed weather.
 */
package io.wifimap.wifimap.server.yahoo;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.yahoo.entities.YahooWeather;

import retrofit.http.GET;
import retrofit.http.Query;

public interface IYahooApi {
    @GET("/yql")
    YahooWeather search(
            @Query("q") String query,
            @Query("format") String format
    ) throws ServerException;
}
