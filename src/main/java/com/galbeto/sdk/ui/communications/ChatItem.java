/*
 * Pairs a notification message with its author's profile and gives the send time as a Date.
 */
package com.galbeto.sdk.ui.communications;

import com.galbeto.sdk.model.BaseNotification;

import java.util.Date;

import tn.network.core.models.data.profile.Profile;

/**
 * One message of a conversation as the chat lists show it: the message (a mail, image, sticker
 * or chat room message) and the profile of its author.
 */
public class ChatItem {
    private final BaseNotification message;
    private final Profile profile;

    public ChatItem(BaseNotification message, Profile profile) {
        this.message = message;
        this.profile = profile;
    }

    public BaseNotification getMessage() {
        return message;
    }

    public Profile getProfile() {
        return profile;
    }

    /* When the message was sent; null when its time is not known */
    public Date getDate() {
        // Makes a new Date on each call; a time of 0 or less gives null, so callers need a null
        // check before formatting.
        return message.getTime() > 0 ? new Date(message.getTime()) : null;
    }
}
