package com.raltatia.datacollection.stetho;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The release build's helper: no debug hooks, the client is used as it is.
 */
public class FakeStethoHelper implements StethoHelper {

    @Override
    public void initialize(Context context) {
    }

    @Override
    public OkHttpClient configureClient(OkHttpClient client) {
        return client;
    }
}
