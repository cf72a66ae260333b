/*
 * A NotificationData whose type is always VISITOR.
 */
package com.galbeto.sdk.model;

/**
 * A visit of the current user's profile.
 */
public class Visitor extends NotificationData {

    public Visitor() {
        super(NotificationType.VISITOR);
    }
}
