/*
 * Stand-in for Google Play services' Result (the Play services app is not here): what an API call gives back.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
