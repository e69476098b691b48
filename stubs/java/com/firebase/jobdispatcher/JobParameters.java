/*
 * Stand-in for Firebase JobDispatcher's JobParameters (not on Maven Central): what a scheduled job was started with.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {

    String getTag();
}
