/*
 * Opens a public chat room on click by posting an OpenChatRoomEvent on the application's event
 * bus, carrying the room last bound to the list item.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.view.View;

import com.galbeto.multisite.events.OpenChatRoomEvent;
import com.galbeto.sdk.DatingApplication;

class ChatRoomClickListener implements View.OnClickListener {

    final ChatRoomListItem item;

    ChatRoomClickListener(ChatRoomListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((DatingApplication) item.getContext().getApplicationContext()).getEventBus()
                .post(new OpenChatRoomEvent(item.room));
    }
}
