/*
 * Handles taps on chat user rows: it records a chat/click/user analytics event, then opens the
 * chat for the tapped row's profile.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.view.View;

import com.galbeto.multisite.ui.widget.communication.ChatUserListItem;
import com.galbeto.sdk.model.GATracking;

class ChatUserClickListener implements View.OnClickListener {

    final ChatUserAdapter adapter;

    ChatUserClickListener(ChatUserAdapter adapter) {
        this.adapter  = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.app.getAnalyticsTracker().trackEvent(GATracking.Category.CHAT, GATracking.Action.CLICK, GATracking.Label.USER);
        // ChatUserAdapter attaches this listener to ChatUserListItem views, so the cast expects
        // one.
        ChatUserListItem item = (ChatUserListItem) view;
        adapter.app.getMainNavigator().openChat(item.getProfile());
    }

}
