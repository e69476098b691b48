/*
 * Declares the single ip-api lookup as a Retrofit interface over one lazily built shared instance.
 * getApi and getInstance return the same object, and failed calls surface as ServerException
 * through the ApiTools error handler.
 */
package io.wifimap.wifimap.server.ip_api;

import com.google.gson.Gson;

import io.wifimap.wifimap.Constants;
import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.ip_api.entities.IpResult;
import io.wifimap.wifimap.server.wifimap.ApiTools;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.GET;

/**
 * ip-api: the caller's public ip and its place.
 */
public interface IpApi {

    static IpApi getApi() {
        return Holder.api;
    }

    static IpApi getInstance() {
        // Returns the same Holder instance as getApi.
        return Holder.api;
    }

    @GET("/json")
    IpResult getIpInfo() throws ServerException;

    class Holder {
        /**
         * A plain http endpoint, passed through Constants.serverEndpoint like the Places one.
         */
        static final IpApi api = new RestAdapter.Builder()
                .setEndpoint(Constants.serverEndpoint("http://ip-api.com"))
                .setConverter(new GsonConverter(new Gson()))
                .setErrorHandler(ApiTools.createErrorHandler())
                .build()
                .create(IpApi.class);
    }
}
