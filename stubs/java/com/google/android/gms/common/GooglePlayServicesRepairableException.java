/*
 * Stand-in for Google Play services' GooglePlayServicesRepairableException: Play services needs a user action
 * (install, update, enable) before it can be used.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
