/*
 * Task that writes one notification to the database on the manager's executor.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.model.NotificationData;

class SaveNotificationTask implements Runnable {

    final StoredNotificationManager manager;
    final NotificationData notification;

    SaveNotificationTask(StoredNotificationManager manager, NotificationData notification) {
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // Queued by StoredNotificationManager.add before the in-memory add.
        manager.app.getDatabaseManager().saveNotification(notification);
    }
}
