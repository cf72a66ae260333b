/*
 * Adds a room id and text to the base notification's sender, recipient, time and unread flag,
 * tying each message to the room it was posted in.
 */
package com.galbeto.sdk.model;

/**
 * A message posted in a chat room.
 */
public class ChatMessage extends BaseNotification {

    private String roomId;
    private String body;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
