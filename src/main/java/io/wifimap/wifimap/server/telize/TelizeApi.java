/*
 * Builds one shared Retrofit proxy for the Telize geoip service when the class loads, and getApi
 * hands out that same instance. The proxy uses a Gson converter and the ApiTools error handler, so
 * its failures map to the same exception types as the main API. The base URL goes through
 * Constants.serverEndpoint rather than being used directly.
 */
package io.wifimap.wifimap.server.telize;

import com.google.gson.Gson;

import io.wifimap.wifimap.server.wifimap.ApiTools;

import io.wifimap.wifimap.Constants;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class TelizeApi {

    private static final Double ratio = 0.1;

    private static final Converter gsonConverter = new GsonConverter(new Gson());
    private static final ErrorHandler errorHandler = ApiTools.createErrorHandler();
    /**
     * Static fields initialize top to bottom, so this must stay below gsonConverter and
     * errorHandler; buildApi reads both, and moving it above them would pass nulls to the builder.
     */
    private static final ITelizeApi api = buildApi();

    public static ITelizeApi getApi() {
        return api;
    }

    private static ITelizeApi buildApi() {
        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverEndpoint("http://www.telize.com"))
                .setConverter(gsonConverter)
                .setErrorHandler(errorHandler)
                .build()
                .create(ITelizeApi.class);
    }

}
