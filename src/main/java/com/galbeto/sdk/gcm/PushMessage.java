/*
 * Base of a received push. It holds the two icon values and the text, set once by the subclass
 * constructor, plus an action type that can be changed later. Subclasses decide what handleIntent
 * opens.
 */
package com.galbeto.sdk.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * A received push: the icons and text of the notification that shows it, and what opening it does.
 */
public abstract class PushMessage {

    private final int actionIcon;
    private final int notificationIcon;
    private final String contentText;
    /**
     * Not set by the constructor, so it stays null until setActionType is called; unlike the other
     * fields it can change after construction.
     */
    private PushActionType actionType;

    /**
     * Protected, so only subclasses create messages; icons and text cannot change afterwards.
     */
    protected PushMessage(int actionIcon, int notificationIcon, String contentText) {
        this.actionIcon = actionIcon;
        this.notificationIcon = notificationIcon;
        this.contentText = contentText;
    }

    /**
     * Opens what the push leads to; the intent carries the push's extras.
     */
    public abstract void handleIntent(Context context, Intent intent);

    public int getActionIcon() {
        return actionIcon;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public String getContentText() {
        return contentText;
    }

    public PushActionType getActionType() {
        return actionType;
    }

    public void setActionType(PushActionType actionType) {
        this.actionType = actionType;
    }
}
