/*
 * Stand-in for Google Play services' GooglePlayServicesNotAvailableException: Play services cannot be used.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
