package com.raltatia.datacollection.stetho;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Debug hooks: set up on start and given the SDK's HTTP client to instrument.
 */
public interface StethoHelper {

    void initialize(Context context);

    OkHttpClient configureClient(OkHttpClient client);
}
