package com.galbeto.multisite.events;

/**
 * Posted when the chat room list or the messages of the open room changed.
 */
public class ChatRoomsChangedEvent {
}
