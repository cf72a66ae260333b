/*
 * Declares the calls a chat room implementation provides: connecting and disconnecting, joining,
 * leaving and closing rooms by id, sending messages, banning and muting users by id, clearing
 * history, and listing rooms with their message text.
 */
package com.galbeto.sdk.manager;

import java.util.List;

import tn.network.core.models.data.chatrooms.RoomInfo;

public abstract class ChatRoomController {
    public abstract void banUser(String id);
    public abstract void muteUser(String id);
    public abstract void leaveRoom();
    public abstract void sendMessage(String roomId, CharSequence text);
    public abstract void clearHistory();
    public abstract void setRoomProperty(String roomId, String key);
    public abstract void joinRoom(String roomId);
    public abstract void closeRoom(String roomId);
    public abstract void disconnect();
    public abstract void connect();


    public abstract List<? extends RoomInfo> getRooms();

    public abstract CharSequence getRoomMessage(String roomId);
}
