/*
 * On a click, the main navigator opens the chat with the profile held by the list item.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * Opens the conversation with the row's user.
 */
class ChatItemClickListener implements View.OnClickListener {

    final ChatUserListItemMs item;

    ChatItemClickListener(ChatUserListItemMs item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The profile is read at click time, so the chat opens for whatever profile the item holds
        // at that moment.
        item.application.getMainNavigator().openChat(item.getProfile());
    }
}
