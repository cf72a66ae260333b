/*
 * Adds an id, text and MailType to the base notification's sender, recipient, time and unread
 * flag; ImageMailMessage and StickerMailMessage extend it.
 */
package com.galbeto.sdk.model;

import tn.network.core.models.data.chatrooms.MailType;

/**
 * A mail or chat message between two users.
 */
public class MailMessage extends BaseNotification {

    private String id;
    private String body;
    private MailType type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public MailType getType() {
        return type;
    }

    public void setType(MailType type) {
        this.type = type;
    }
}
