/*
 * Chat message row that shows a message body and, for messages from other users, picks a
 * background by whether the body contains a highlight string the caller sets. bind runs the base
 * binding first and then recolours the row, so the marker background replaces whatever the base
 * class applied.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.content.Context;

import com.galbeto.multisite.R;
import com.galbeto.sdk.model.ChatMessage;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.widget.communication.BaseChatMessage;
import com.galbeto.sdk.util.LayoutUtils;

import java.util.Arrays;
import java.util.List;

public class ChatMessageListItem extends BaseChatMessage {

    private static final List<Integer> triangleIcons = Arrays.asList(R.drawable.ic_chat_photo_cover_triangle, R.drawable.ic_chat_photo_cover_triangle_for_current_user);

    protected String highlightText;

    public ChatMessageListItem(final Context context, final boolean currentUser) {
        super(context, currentUser);
    }

    @Override
    protected void initAvatar() {
        super.initAvatar();
        avatarView.setTriangleImages(triangleIcons);
    }

    @Override
    protected String getBodyText(final ChatItem item) {
        // Every item bound here must carry a ChatMessage, or this cast fails.
        return ((ChatMessage) item.getMessage()).getBody();
    }

    @Override
    public void bind(final ChatItem item) {
        super.bind(item);
        updateMarker(item);
    }

    protected boolean isHighlighted(final ChatMessage message) {
        return message.getBody() != null ? message.getBody().contains(highlightText) : false;
    }

    public void setHighlightText(final String login) {
        this.highlightText = login;
    }

    protected void updateMarker(final ChatItem item) {
        ChatMessage message = (ChatMessage) item.getMessage();
        // Messages sent by the current user are skipped and keep the base background. Example:
        // highlight text "anna" and body "hi anna" select bg_chat_message_for_current_user, while
        // body "hello" selects bg_chat_message.
        if (!application.getUserManager().isCurrentUser(item.getMessage().getSenderId())) {
            int background = isHighlighted(message) ? R.drawable.bg_chat_message_for_current_user : R.drawable.bg_chat_message;
            LayoutUtils.setBackground(rootView, background);
        }
    }

}
