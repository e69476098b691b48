/*
 * Stand-in for Google Play services' GoogleApiClient (the Play services app is not here): the stand-in APIs run in
 * the app's own process, so connecting always succeeds at once; the connection callbacks follow on the main thread,
 * as Play services delivers them. Disconnecting drops the location listeners registered through this client.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<Runnable> disconnectActions = new CopyOnWriteArrayList<>();
    private volatile boolean connected;

    private GoogleApiClient(Builder builder) {
        this.context = builder.context.getApplicationContext() != null
                ? builder.context.getApplicationContext() : builder.context;
        this.connectionCallbacks = new CopyOnWriteArrayList<>(builder.connectionCallbacks);
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        // As with Play services, connect() returns first and onConnected follows on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        for (final ConnectionCallbacks callbacks : connectionCallbacks) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onConnected(null);
                }
            });
        }
    }

    public void disconnect() {
        connected = false;
        for (Runnable action : disconnectActions) {
            action.run();
        }
        disconnectActions.clear();
    }

    public void reconnect() {
        disconnect();
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connecting completes at once in the stand-in, so a client is never left connecting. */
    public boolean isConnecting() {
        return false;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    /** For the stand-in APIs: work to undo when this client disconnects. */
    public void runOnDisconnect(Runnable action) {
        disconnectActions.add(action);
    }

    /** For the stand-in APIs: real Play services refuses calls through a client that is not connected. */
    public void checkConnected() {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** Connecting never fails in the stand-in, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
