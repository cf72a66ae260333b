/*
 * A NotificationData whose type is always WINK.
 */
package com.galbeto.sdk.model;

/**
 * A wink sent to the current user.
 */
public class Wink extends NotificationData {

    public Wink() {
        super(NotificationType.WINK);
    }
}
