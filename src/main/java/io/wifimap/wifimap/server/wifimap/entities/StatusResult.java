package io.wifimap.wifimap.server.wifimap.entities;

/**
 * The status the server reports for a request it accepted.
 */
public class StatusResult {
    public int status_code;

    public int getStatusCode() {
        return status_code;
    }

    /**
     * The same status as getStatusCode.
     */
    public int getCode() {
        return status_code;
    }
}
