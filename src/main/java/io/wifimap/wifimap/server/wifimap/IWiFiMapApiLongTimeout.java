/*
 * Declares the one WiFiMap call served with a long timeout: fetching a purchased city's hotspots
 * by its id.
 */
package io.wifimap.wifimap.server.wifimap;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.wifimap.entities.GetHotspotsResult;

import retrofit.http.GET;
import retrofit.http.Path;

public interface IWiFiMapApiLongTimeout {

    @GET("/user/purchased_cities/{city_id}")
    GetHotspotsResult getHotspots(@Path("city_id") long cityId) throws ServerException;

}
