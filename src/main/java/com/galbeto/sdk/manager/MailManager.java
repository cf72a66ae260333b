/*
 * Mail messages, returned newest first, with add, delete and read-state helpers over the base
 * class's list. The unread count is worked out from the held messages each time it is asked for.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.MailMessage;

import java.util.Collections;
import java.util.Comparator;

/**
 * Mail of the current user, newest first, with its unread state.
 */
public class MailManager extends BasicNotificationManager<MailMessage> {

    private final Comparator comparator = new NotificationTimeComparator();

    public MailManager(DatingApplication app) {
        super(app);
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    public void addMessage(MailMessage message) {
        // Goes through addAll, so a message equal to one already held is not added again.
        addAll(Collections.singletonList(message));
    }

    public void deleteMessage(MailMessage message) {
        // Removes the first held message that equals this one; if none matches, nothing changes.
        notifications.remove(message);
    }

    public void markAsRead(MailMessage message) {
        // Changes the message object itself, not the list; since the list holds the same objects,
        // getUnreadCount sees the change.
        message.setUnread(false);
    }

    public int getUnreadCount() {
        int count = 0;
        for (MailMessage message : notifications) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }
}
