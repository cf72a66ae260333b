/*
 * Holder for a chat user row: its view is a ChatUserListItem, and it keeps the adapter that
 * created it.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChatUserViewHolder extends RecyclerView.ViewHolder {

    final ChatUserAdapter adapter;

    public ChatUserViewHolder(ChatUserAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}
