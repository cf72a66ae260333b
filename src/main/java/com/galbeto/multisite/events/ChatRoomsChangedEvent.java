package com.galbeto.multisite.events;

/**
 * Posted when the chat room list, the messages of the open room or a private chat's history changed.
 */
public class ChatRoomsChangedEvent {
}
