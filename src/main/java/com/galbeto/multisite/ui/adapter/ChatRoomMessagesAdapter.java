/*
 * Backs a list view with a copy of the room's messages and picks one of two bubble layouts by
 * whether the sender is the current user. Sender profiles come from the user manager. A missing
 * profile triggers a single info request per sender id, and the bubble is bound with whatever
 * profile is known at that moment, possibly null.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.ui.widget.communication.ChatMessageListItem;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.ui.communications.ChatItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The messages of a chat room as ChatMessageListItem bubbles, the own ones on the own side.
 */
public class ChatRoomMessagesAdapter extends BaseAdapter {
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * The sender ids already requested. The set only grows, so each id is asked for at most once
     * in the adapter's life.
     */
    private final Set<String> requested = new HashSet<>();
    private final DatingApplicationMS app;
    private final UserManager users;

    public ChatRoomMessagesAdapter(DatingApplicationMS app) {
        this.app = app;
        users = app.getUserManager();
    }

    public void setMessages(List<ChatMessage> messages) {
        // The messages are copied rather than held, so later changes to the caller's list don't
        // show until the next call.
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep recycled views on the right side: a list view hands back only convert
        // views from rows of the same type, so the cast and the side chosen at creation stay
        // valid.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return users.isCurrentUser(getItem(position).getSenderId()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getItem(position);
        ChatMessageListItem item = convertView != null ? (ChatMessageListItem) convertView
                : new ChatMessageListItem(parent.getContext(), getItemViewType(position) == 1);
        // Set on every bind, since a recycled bubble may already have been bound to another
        // message.
        item.setHighlightText(users.getCurrentUser().getLogin());
        // A sender not loaded yet is asked for once; the screen refreshes when it arrives.
        if (users.getProfile(message.getSenderId()) == null && requested.add(message.getSenderId())) {
            app.getConfigManager().requestUserInfo(message.getSenderId(), "ChatRoomMessagesAdapter.getView");
        }
        item.bind(new ChatItem(message, users.getProfile(message.getSenderId())));
        return item;
    }
}
