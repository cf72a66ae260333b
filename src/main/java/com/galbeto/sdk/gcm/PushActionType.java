/*
 * Four action types, the keys PushNotificationDataFactory builds push messages from.
 */
package com.galbeto.sdk.gcm;

/**
 * What a push notification leads to when it is opened.
 */
public enum PushActionType {
    ACTION_TYPE_PAY, ACTION_TYPE_PLAY, ACTION_TYPE_ACTIVITY, ACTION_TYPE_UPLOAD
}
