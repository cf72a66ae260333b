/*
 * Row for a public chat room: inflates its layout, shows the room name and a participant count,
 * and makes the whole row clickable through ChatRoomClickListener.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.chatroom.models.ChatRoomDetails;

public class ChatRoomListItem extends RelativeLayout {

    private TextView nameView;
    private TextView counterView;

    /**
     * Set by bind so the click listener can read it, and null until the first bind.
     */
    ChatRoomDetails room;

    public ChatRoomListItem(Context context) {
        super(context);
        init();
    }

    protected void init() {
        inflate(getContext(), LayoutIds.list_item_communications_chat_room, this);
        nameView = (TextView) findViewById(R.id.public_chat_room_name);
        counterView = (TextView) findViewById(R.id.public_chat_users_counter);
        setOnClickListener(new ChatRoomClickListener(this));
    }

    public void bind(ChatRoomDetails room) {
        this.room = room;
        nameView.setText(room.getRoomName());
        // The count is the room's max users, a space and the chat_participants string, so 25
        // becomes "25 " followed by that string.
        counterView.setText(String.valueOf(room.getMaxUsers()) + " " + getResources().getString(R.string.chat_participants));
    }
}
