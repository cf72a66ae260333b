/*
 * Immutable event carrying a message id and a video Uri, both fixed at construction, so that
 * message's bubble can play the video.
 */
package com.galbeto.multisite.events;

import android.net.Uri;

/**
 * Asks the chat bubble of the given message to play the video at the given address.
 */
public class ChatMessageEvent {
    private final String messageId;
    private final Uri videoUri;

    public ChatMessageEvent(String messageId, Uri videoUri) {
        this.messageId = messageId;
        this.videoUri = videoUri;
    }

    public String getMessageId() {
        return messageId;
    }

    public Uri getVideoUri() {
        return videoUri;
    }
}
