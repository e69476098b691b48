/*
 * Stand-in for Google Play services' ConnectionResult (the Play services client talks only to the Play services
 * app, which is not here): the outcome of connecting a client.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
