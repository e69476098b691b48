/*
 * Retrofit interface for one blocking GET request to get_panoramas.php, in which each argument
 * becomes the query parameter of the same name. It returns the parsed result, and ServerException
 * is declared so that an error handler can throw it through this checked signature.
 */
package io.wifimap.wifimap.server.panoramio;

import io.wifimap.wifimap.server.ServerException;
import io.wifimap.wifimap.server.panoramio.entities.PanoramioAllResult;

import retrofit.http.GET;
import retrofit.http.Query;

public interface IPanoramioApi {

    @GET("/get_panoramas.php")
    PanoramioAllResult queryPanoramas(
            @Query("set") String set,
            @Query("from") Integer from,
            @Query("to") Integer to,
            @Query("minx") Double minx,
            @Query("miny") Double miny,
            @Query("maxx") Double maxx,
            @Query("maxy") Double maxy,
            @Query("size") String size,
            @Query("mapfilter") Boolean mapfilter) throws ServerException;

}
