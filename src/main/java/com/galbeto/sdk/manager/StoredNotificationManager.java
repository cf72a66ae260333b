/*
 * A notification manager for one NotificationType whose entries are also kept in the database.
 * Load, save and delete go through one single-thread executor, so they run in the order they are
 * queued: the load from the constructor comes first, and a save or delete queued later runs after
 * it. The in-memory list changes at once.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.model.NotificationData.NotificationType;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Notifications of one type that are kept in the database: read back when the manager is made,
 * written when one is added.
 */
abstract class StoredNotificationManager<T extends NotificationData> extends BasicNotificationManager<T> {

    private final NotificationType type;
    /**
     * Single-threaded, so database work for this type never runs in parallel and stays in the
     * order it was queued.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();

    StoredNotificationManager(DatingApplication app, NotificationType type) {
        super(app);
        this.type = type;
        executor.execute(new LoadNotificationsTask(this));
    }

    NotificationType getType() {
        return type;
    }

    /**
     * One that the server sent to the current user: a new one is kept unread and, while the app
     * is in front, shown over the screen.
     */
    protected void receive(T notification) {
        // The recipient and unread flag are set on the object passed in, even when it turns out to
        // be a duplicate.
        notification.setRecipientId(app.getUserManager().getCurrentUserId());
        notification.setUnread(true);
        // A notification already held is neither saved again nor shown again.
        if (!notifications.contains(notification)) {
            add(notification);
            if (app.isInForeground()) {
                // Only while the app is in the foreground; otherwise it is only stored.
                app.getNotificationOverlay().enqueue(notification);
            }
        }
    }

    protected void add(T notification) {
        // The save is queued before the in-memory add, which happens at once on the caller's
        // thread.
        executor.execute(new SaveNotificationTask(this, notification));
        addAll(Collections.singletonList(notification));
    }

    /**
     * Drops the held and the stored notifications.
     */
    @Override
    public void clear() {
        super.clear();
        // The database delete runs later on the executor, after any work queued earlier, such as a
        // save still pending.
        executor.execute(new DeleteNotificationsTask(this));
    }
}
