/*
 * Stand-in for Google Cloud Messaging (play-services-gcm, not on Maven Central; the push service itself is
 * Google's): registering gives this install its own registration id, made once per sender and kept in the app's
 * preferences; the message type of a received push intent is read from its "message_type" extra, as GCM sends it.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        String key = "registration_id:" + String.join(",", senderIds);
        SharedPreferences preferences = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
        synchronized (GoogleCloudMessaging.class) {
            String id = preferences.getString(key, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString(key, id).apply();
            }
            return id;
        }
    }

    /** A push intent with no type is a message; null for an intent that is not a push at all. */
    public String getMessageType(Intent intent) {
        if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra("message_type");
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
