/*
 * Retrofit interface with a single GET to /geoip that returns a GeoipResult or fails with
 * ServerException.
 */
package io.wifimap.wifimap.server.telize;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.telize.entities.GeoipResult;

import retrofit.http.GET;

public interface ITelizeApi {

    @GET("/geoip")
    GeoipResult getGeoip() throws ServerException;

}
