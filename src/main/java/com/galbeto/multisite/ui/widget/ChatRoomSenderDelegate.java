/*
 * Sends the section's text into one chat room through ChatRoomController and then clears the
 * section's field. submit reads the field and goes through the same send path, and stickers are
 * only logged.
 */
package com.galbeto.multisite.ui.widget;

import android.text.TextUtils;

import com.galbeto.sdk.chat.SenderDelegate;
import com.galbeto.sdk.manager.ChatRoomController;
import com.galbeto.sdk.util.AppLogger;

/**
 * Sends what the sender section composes into a public chat room, then empties the field.
 */
public class ChatRoomSenderDelegate implements SenderDelegate {
    private final ChatRoomController chat;
    private final String roomId;
    /**
     * Held so that send can empty the field after a message has gone out.
     */
    private final SenderSection section;

    public ChatRoomSenderDelegate(ChatRoomController chat, String roomId, SenderSection section) {
        this.chat = chat;
        this.roomId = roomId;
        this.section = section;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void send(String text) {
        // Null or empty text is ignored, and the field is cleared only after an actual send.
        // Whitespace-only text is still sent.
        if (!TextUtils.isEmpty(text)) {
            chat.sendMessage(roomId, text);
            section.clearText();
        }
    }

    /**
     * The rooms carry text only.
     */
    @Override
    public void sendSticker(String stickerId) {
        AppLogger.warn("ChatRoom", "no stickers in chat rooms");
    }

    @Override
    public void submit() {
        send(section.editText.getText().toString());
    }
}
