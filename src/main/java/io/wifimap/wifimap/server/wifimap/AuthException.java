/*
 * Carries the error messages read from a 401 response together with the Retrofit failure;
 * ApiTools' error handler creates it.
 */
package io.wifimap.wifimap.server.wifimap;

import io.wifimap.wifimap.server.ServerException;

import java.util.List;

import retrofit.RetrofitError;

public class AuthException extends ServerException {

    private final List<String> errors;

    public AuthException(List<String> errors, RetrofitError cause) {
        super(cause);
        this.errors = errors;
    }

    public List<String> getErrors() {
        return errors;
    }
    /**
     * Returns the first message, or an empty string when the list is empty.
     */
    public String getFirstError() {
        return getErrors().size() > 0 ? getErrors().get(0) : "";
    }
}
