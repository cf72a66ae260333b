// Stand-in for the push service (Google Cloud Messaging), which no package registry serves: it hands
// the app a token and delivers the messages that a test gives it. Not the service's own code.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * The push service on this device: one token per app, and pushes delivered as RECEIVE broadcasts
 * to the app's receiver, their data as the intent's extras.
 */
public class GoogleCloudMessaging {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // Returns a new object on each call, unlike the SDK's single instance.
        return new GoogleCloudMessaging(context);
    }

    /**
     * The token that the app's server sends pushes to; the same on each call.
     */
    public String register() {
        // Takes no sender ids and makes no network call, unlike the SDK's register.
        SharedPreferences preferences = context.getSharedPreferences("push_service", Context.MODE_PRIVATE);
        if (!preferences.contains("token")) {
            preferences.edit().putString("token", UUID.randomUUID().toString()).commit();
        }
        return preferences.getString("token", null);
    }

    /**
     * Delivers a push sent to this app's token.
     */
    public void deliver(Bundle data) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtras(data));
    }
}
