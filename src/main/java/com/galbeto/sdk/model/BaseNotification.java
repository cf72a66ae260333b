/*
 * Holds the fields every notification type shares: who sent it, who gets it, when, and whether it
 * is unread. ChatMessage, MailMessage and NotificationData extend it, and NotificationData's
 * equality uses its sender, recipient and time.
 */
package com.galbeto.sdk.model;

/**
 * Common part of everything that arrives for a user from another user.
 */
public class BaseNotification {

    private String recipientId;
    private String senderId;
    private boolean unread;
    private long time;

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
