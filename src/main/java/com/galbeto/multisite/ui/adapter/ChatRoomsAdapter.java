/*
 * Keeps its own copy of the room list, replaced whole by setRooms. It binds each room into a
 * ChatRoomListItem, reusing the one the list view hands back when there is one.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.multisite.chatroom.models.ChatRoomDetails;
import com.galbeto.multisite.ui.widget.communication.ChatRoomListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The public chat rooms, one ChatRoomListItem each; a tap opens the room.
 */
public class ChatRoomsAdapter extends BaseAdapter {
    private final List<ChatRoomDetails> rooms = new ArrayList<>();

    public void setRooms(List<? extends ChatRoomDetails> rooms) {
        this.rooms.clear();
        // Accepts a list of any subtype of ChatRoomDetails and copies it, so the caller's list can
        // change freely afterwards.
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public ChatRoomDetails getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatRoomListItem item = convertView != null ? (ChatRoomListItem) convertView : new ChatRoomListItem(parent.getContext());
        item.bind(getItem(position));
        return item;
    }
}
