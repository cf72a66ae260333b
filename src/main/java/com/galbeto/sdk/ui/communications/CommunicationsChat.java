/*
 * Conversation entry keyed by a user id that never changes; its last message can be replaced.
 */
package com.galbeto.sdk.ui.communications;

/**
 * A conversation with one user, as the conversation list shows it: the user and the last
 * message exchanged.
 */
public class CommunicationsChat {
    private final String userId;
    /**
     * The only field that can change; setLastMessage stores whatever it gets, null included.
     */
    private ChatItem lastMessage;

    public CommunicationsChat(String userId, ChatItem lastMessage) {
        this.userId = userId;
        this.lastMessage = lastMessage;
    }

    public String getUserId() {
        return userId;
    }

    public ChatItem getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(ChatItem lastMessage) {
        this.lastMessage = lastMessage;
    }
}
