/*
 * IQ result collecting the rooms that RoomListProvider parses, in document order.
 * getChildElementXML returns only the element name, so the rooms are not serialized back.
 */
package com.galbeto.multisite.xmpp;

import java.util.List;
import java.util.Vector;

import org.jivesoftware.smack.packet.IQ;

import com.galbeto.multisite.chatroom.models.ChatRoomDetails;

public class RoomListResult extends IQ {

    /**
     * Vector keeps room additions synchronized.
     */
    private List<ChatRoomDetails> rooms = new Vector<ChatRoomDetails>();
    private String elementName;

    protected RoomListResult(String elementName) {
        this.elementName = elementName;
    }

    public void addRoom(ChatRoomDetails room) {
        rooms.add(room);
    }

    public List<ChatRoomDetails> getRooms() {
        return rooms;
    }

    @Override
    public CharSequence getChildElementXML() {
        return elementName;
    }
}
