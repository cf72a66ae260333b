/*
 * Task that deletes every stored notification of the manager's type from the database;
 * StoredNotificationManager.clear queues it on that manager's executor.
 */
package com.galbeto.sdk.manager;

class DeleteNotificationsTask implements Runnable {

    final StoredNotificationManager manager;

    DeleteNotificationsTask(StoredNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.app.getDatabaseManager().deleteNotifications(manager.getType());
    }
}
