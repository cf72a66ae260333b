/*
 * Holds one NotificationData, which the constructor sets once and the getter returns unchanged; a
 * null argument is kept and returned as null.
 */
package com.galbeto.sdk.events;

import com.galbeto.sdk.model.NotificationData;

/**
 * An in-app notification was tapped.
 */
public class NotificationClickEvent {

    private final NotificationData notification;

    public NotificationClickEvent(NotificationData notification) {
        this.notification = notification;
    }

    public NotificationData getNotification() {
        return notification;
    }
}
