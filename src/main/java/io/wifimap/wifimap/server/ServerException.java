package io.wifimap.wifimap.server;

import com.google.gson.Gson;

import io.wifimap.wifimap.server.wifimap.entities.ErrorResult;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * A failed server call. The HTTP status (0 when no response came back) tells client errors (4xx)
 * from server errors (5xx); the server's error strings are read from an {"errors": [...]} body.
 */
public class ServerException extends Exception {

    private final int status;
    private final String body;

    public ServerException(RetrofitError cause) {
        super(cause.getMessage(), cause);
        Response response = cause.getResponse();
        status = response != null ? response.getStatus() : 0;
        body = response != null && response.getBody() instanceof TypedByteArray
                ? new String(((TypedByteArray) response.getBody()).getBytes()) : null;
    }

    /**
     * A client error will fail again on every retry.
     */
    public boolean isFatal() {
        return isClientError();
    }

    public boolean isClientError() {
        return status >= 400 && status < 500;
    }

    public boolean isServerError() {
        return status >= 500;
    }

    /**
     * The first error string the server sent, or null.
     */
    public String getErrorCode() {
        ErrorResult result = parseErrors();
        return result != null && result.errors != null && !result.errors.isEmpty() ? result.errors.get(0) : null;
    }

    /**
     * All error strings the server sent, else the body, else the failure's message.
     */
    public String getErrorDetails() {
        ErrorResult result = parseErrors();
        if (result != null && result.errors != null && !result.errors.isEmpty()) {
            return android.text.TextUtils.join(", ", result.errors);
        }
        return body != null ? body : getMessage();
    }

    private ErrorResult parseErrors() {
        try {
            return new Gson().fromJson(body, ErrorResult.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
