/*
 * Runs on the manager's executor so the database read stays off the main thread; it is queued by
 * the StoredNotificationManager constructor.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.callback.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the manager's stored notifications; those it does not hold yet are added on the main
 * thread.
 */
class LoadNotificationsTask implements Runnable {

    final StoredNotificationManager manager;

    LoadNotificationsTask(StoredNotificationManager manager) {
        this.manager = manager;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        List stored = manager.app.getDatabaseManager().loadNotifications(manager.getType());
        // The remover gets the rows read from the database and a listener that adds to this
        // manager.
        NotificationRemover remover = new NotificationRemover(manager, stored, new NotificationAddListener(manager));
        // It is passed a copy of the held list, so later changes to the list do not reach the
        // remover.
        remover.onComplete(new Result<>(new ArrayList<>(manager.notifications)));
    }
}
