/*
 * Adds a type, a title, a body and an incognito flag to the base notification. The type is set
 * once in the constructor, which is how Visitor and Wink fix theirs. Equality is by value over
 * type, time, sender and recipient.
 */
package com.galbeto.sdk.model;

/**
 * An in-app notification: its type decides the view that shows it.
 */
public class NotificationData extends BaseNotification {

    public enum NotificationType {
        CHAT, MAIL, VISITOR, WINK, SHOW_MATCHES, SHOW_MAIL, SHOW_USER, SHOW_WINK, SHOW_SIGN_UP, SHOW_LOGIN,
        PAYMENT_SUCCESS
    }

    public final NotificationType type;
    private String title;
    private String body;
    private boolean incognito;

    public NotificationData(NotificationType type) {
        this.type = type;
    }

    public NotificationType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isIncognito() {
        return incognito;
    }

    public void setIncognito(boolean incognito) {
        this.incognito = incognito;
    }

    /**
     * Two notifications are the same when type, sender, recipient and time agree.
     */
    @Override
    public boolean equals(Object o) {
        // The instanceof test lets a Visitor equal a plain NotificationData of type VISITOR when
        // the other fields agree, since the type field is compared, not the class.
        if (!(o instanceof NotificationData)) {
            return false;
        }
        NotificationData other = (NotificationData) o;
        return type == other.type && getTime() == other.getTime() && same(getSenderId(), other.getSenderId())
                && same(getRecipientId(), other.getRecipientId());
    }

    @Override
    public int hashCode() {
        // Uses type, sender and time only, a subset of what equals compares, so equal objects
        // always hash alike; the cast keeps the low 32 bits of the time, so 4294967301 (2^32 + 5)
        // adds 5.
        return (type.hashCode() * 31 + (getSenderId() == null ? 0 : getSenderId().hashCode())) * 31 + (int) getTime();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
