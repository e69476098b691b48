/*
 * Builds a single Retrofit proxy for IWiFiMapApiLongTimeout when the class loads. It uses the main
 * WiFiMap endpoint and error handling from ApiTools, but its own client has a much longer read
 * timeout, so it still gets the full request rewriting of that client.
 */
package io.wifimap.wifimap.server.wifimap;

import com.google.gson.Gson;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class WiFiMapApiLongTimeout {
    /**
     * Read timeout in seconds, ten minutes; the connect timeout stays at the 30 seconds set in
     * ApiTools.
     */
    private static final long REQUEST_TIMEOUT_LONG = 600L;
    private static final Client client = ApiTools.createClient(REQUEST_TIMEOUT_LONG);
    private static final Converter converter = new GsonConverter(new Gson());
    private static final ErrorHandler errorHandler = ApiTools.createErrorHandler();

    /**
     * Must stay below client, converter and errorHandler, since static fields initialize in order
     * and buildApi reads all three.
     */
    private static final IWiFiMapApiLongTimeout api = buildApi();

    public static IWiFiMapApiLongTimeout getApi() {
        return api;
    }

    private static IWiFiMapApiLongTimeout buildApi() {
        return new RestAdapter.Builder()
                .setEndpoint(ApiTools.createEndpoint())
                .setConverter(converter)
                .setClient(client)
                .setErrorHandler(errorHandler)
                .build()
                .create(IWiFiMapApiLongTimeout.class);
    }


}
