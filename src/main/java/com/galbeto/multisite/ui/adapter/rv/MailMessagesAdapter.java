/*
 * Shows a conversation's mails in a RecyclerView. Each bubble is a self or other bubble, chosen by
 * comparing its sender with the current user, and the shared click listener is wired in when the
 * bubble is created. The list is held by reference, so the caller changes it and then notifies the
 * adapter.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.communications.ChatItem;
import com.galbeto.sdk.ui.widget.communication.MailMessageView;

import java.util.List;

/**
 * The mails of a conversation as bubbles, the current user's own on their side.
 */
public class MailMessagesAdapter extends RecyclerView.Adapter {
    private static final int TYPE_OTHER = 0;
    private static final int TYPE_SELF = 1;

    private final DatingApplication app;
    private final List<ChatItem> items;
    private final View.OnClickListener itemClickListener;

    public MailMessagesAdapter(DatingApplication app, List<ChatItem> items, View.OnClickListener itemClickListener) {
        this.app = app;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // TYPE_SELF builds a bubble for the user's own side; the side is fixed when the view is
        // created, and later binds only change its content.
        return app.getUserManager().isCurrentUser(items.get(position).getMessage().getSenderId()) ? TYPE_SELF : TYPE_OTHER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MailMessageView view = new MailMessageView(parent.getContext(), viewType == TYPE_SELF);
        // Full width and content height, so the bubble can sit on either side.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        view.setOnItemClickListener(itemClickListener);
        return new MailMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MailMessageView) holder.itemView).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
