/*
 * Builds one shared Retrofit client for the Panoramio map endpoint, using Gson for parsing and the
 * common error handler from ApiTools. fetchPanoramas uses that client to ask for public panoramas
 * inside a small square box around a point.
 */
package io.wifimap.wifimap.server.panoramio;

import com.google.gson.Gson;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.panoramio.entities.PanoramioAllResult;
import io.wifimap.wifimap.server.wifimap.ApiTools;

import io.wifimap.wifimap.Constants;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

public class PanoramioApi {

    /**
     * Half the side of the search box in degrees, applied to latitude and longitude alike.
     */
    private static final Double MARGIN = 0.1;

    private static final Converter CONVERTER = new GsonConverter(new Gson());
    private static final ErrorHandler ERROR_HANDLER = ApiTools.createErrorHandler();

    /**
     * Declared after CONVERTER and ERROR_HANDLER because static fields are initialised in textual
     * order; placed above them, createApi would read nulls.
     */
    private static final IPanoramioApi API = createApi();

    private static IPanoramioApi createApi() {

        return new RestAdapter.Builder()
                .setEndpoint(Constants.serverEndpoint("http://www.panoramio.com/map"))
                .setConverter(CONVERTER)
                .setErrorHandler(ERROR_HANDLER)
                .build()
                .create(IPanoramioApi.class);
    }

    public static PanoramioAllResult fetchPanoramas(Double lat, Double lng) throws ServerException {
        // x is longitude and y is latitude: for lat 50.0 and lng 30.0 the box is minx 29.9, miny
        // 49.9, maxx 30.1, maxy 50.1, and results 0 to 2 are requested. Both coordinates are
        // unboxed for the arithmetic, so a null one throws NullPointerException.
        return getApi().queryPanoramas("public", 0, 2, lng - MARGIN, lat - MARGIN, lng + MARGIN, lat + MARGIN, "square", true);
    }

    public static IPanoramioApi getApi() {
        return API;
    }
}
