/*
 * Gives the app two calls on one application object: stop closes the chat room controller's
 * connection, and start has the notification manager schedule its reminders again.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;

/**
 * What the app runs by itself, restarted after the app was updated: the chat connection is closed
 * and the reminders are scheduled again.
 */
public class UpdateHandler {

    private final DatingApplication app;

    public UpdateHandler(DatingApplication app) {
        this.app = app;
    }

    public void stop() {
        app.getChatRoomController().disconnect();
    }

    public void start() {
        app.getNotificationManager().scheduleReminders();
    }
}
