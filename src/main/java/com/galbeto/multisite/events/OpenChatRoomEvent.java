/*
 * Immutable event carrying the details of the chosen room to whatever opens it.
 */
package com.galbeto.multisite.events;

import com.galbeto.multisite.chatroom.models.ChatRoomDetails;

/**
 * Posted when a chat room is picked from the list.
 */
public class OpenChatRoomEvent {
    private final ChatRoomDetails room;

    public OpenChatRoomEvent(ChatRoomDetails room) {
        this.room = room;
    }

    public ChatRoomDetails getRoom() {
        return room;
    }
}
