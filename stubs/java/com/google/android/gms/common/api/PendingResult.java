/*
 * Stand-in for Google Play services' PendingResult (the Play services app is not here): the result of a call,
 * handed to a callback once it is ready.
 */
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);

    /** The stand-in's calls finish before they return, so the time limit is never reached. */
    public abstract void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit units);
}
