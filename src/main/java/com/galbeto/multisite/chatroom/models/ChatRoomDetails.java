/*
 * A room model that extends RoomInfo with an id, a name and a user limit. The fields are marked
 * @Expose so that Gson includes them when exposure filtering is on. Equality and hash code depend
 * only on roomId.
 */
package com.galbeto.multisite.chatroom.models;

import com.google.gson.annotations.Expose;

import tn.network.core.models.data.chatrooms.RoomInfo;

public class ChatRoomDetails extends RoomInfo {

    @Expose
    private String roomId;
    @Expose
    private String roomName;
    @Expose
    private int maxUsers;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChatRoomDetails)) {
            return false;
        } else {
            ChatRoomDetails theDetails = (ChatRoomDetails) obj;
            // Two rooms whose ids are both null count as equal. Name and maxUsers are ignored, so
            // rooms that differ only in those fields compare equal.
            return this.roomId == null ? theDetails.getRoomId() == null : this.roomId.equals(theDetails.getRoomId());
        }
    }

    @Override
    public int hashCode() {
        return roomId == null ? 0 : roomId.hashCode();
    }


}
