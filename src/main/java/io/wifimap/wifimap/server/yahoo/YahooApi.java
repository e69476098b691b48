/*
 * Builds one shared Retrofit client for the public Yahoo YQL service and uses it to fetch weather
 * forecasts for a list of place names. searchWeather joins the names and wraps them in a nested
 * YQL query. It appends a unit clause chosen from the user's temperature setting and sends the
 * query asking for JSON. Any Retrofit failure reaches the caller as a ServerException through the
 * shared error handler.
 */
package io.wifimap.wifimap.server.yahoo;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.yahoo.entities.YahooWeather;
import io.wifimap.wifimap.utils.WeatherUtils;

import java.util.List;

import io.wifimap.wifimap.Constants;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class YahooApi {

    /**
     * Wraps every RetrofitError in a ServerException, so callers of the client only need to handle
     * the one checked type.
     */
    private static final ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public Throwable handleError(RetrofitError retrofitError) {
            return new ServerException(retrofitError);
        }
    };

    public static IYahooApi getApi() {
        return api;
    }

    /**
     * Static fields initialize in textual order, so this must stay below errorHandler; moved above
     * it, createApi would read a null handler.
     */
    private static final IYahooApi api = createApi();

    public static YahooWeather searchWeather(List<String> lookupList) throws ServerException {
        // Joins names with ", " and no trailing separator: ["Paris", "Rome"] gives "Paris, Rome".
        // An empty list gives an empty string.
        String places = "";
        for (int i = 0; i < lookupList.size(); i += 1) {
            String place = lookupList.get(i);
            places += place;
            if (i != lookupList.size() - 1) {
                places += ", ";
            }
        }
        // The unit clause is appended after the closing parenthesis, so it filters the outer
        // forecast query and not the place lookup.
        String DEGREE = WeatherUtils.usesFahrenheit() ? " and u='f' " : " and u='c' ";
        // The inner query turns the text into a woeid through geo.places(1), and the outer query
        // selects the forecast for that woeid.
        String query = "select * from weather.forecast where woeid in (select woeid from geo.places(1) where text=\"PLACE_SELECT\")"
                .replace("PLACE_SELECT", places) + DEGREE;
        return getApi().search(query, "json");
    }

    private static IYahooApi createApi() {
        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverEndpoint("https://query.yahooapis.com/v1/public"))
                .setErrorHandler(errorHandler)
                .build()
                .create(IYahooApi.class);
    }
}
