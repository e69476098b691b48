/*
 * Stand-in for Google Play services' PendingResults (the Play services app is not here): wraps a result that is
 * already known, for the stand-in APIs, whose work is done by the time they return.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public final class PendingResults {

    /** The callback runs at once on the thread that sets it. */
    public static <R extends Result> PendingResult<R> immediatePendingResult(final R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                callback.onResult(result);
            }

            @Override
            public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units) {
                callback.onResult(result);
            }
        };
    }
}
