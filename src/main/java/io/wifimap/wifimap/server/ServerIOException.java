package io.wifimap.wifimap.server;

import retrofit.RetrofitError;

/**
 * A server call that failed on the network (no connection, timeout) rather than with an answer.
 */
public class ServerIOException extends ServerException {

    public ServerIOException(RetrofitError cause) {
        super(cause);
    }
}
