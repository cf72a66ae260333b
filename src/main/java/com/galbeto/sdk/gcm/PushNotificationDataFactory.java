/*
 * Builds the PushMessage for a PushActionType. The base class builds none; a subclass overrides
 * createPushMessage for the types it supports and can use the stored context to do so.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;

/**
 * Makes the push message for an action type. The application's factory knows the types it handles.
 */
public class PushNotificationDataFactory {

    protected final Context context;

    public PushNotificationDataFactory(Context context) {
        this.context = context;
    }

    public PushMessage createPushMessage(PushActionType actionType) {
        // Every type fails here, so a type the subclass does not handle throws rather than
        // returning null.
        throw new IllegalArgumentException("No push message for " + actionType);
    }
}
