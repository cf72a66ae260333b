/*
 * Holds a MailMessageView as its item view; MailMessagesAdapter casts itemView back to that type
 * when binding.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.support.v7.widget.RecyclerView;

import com.galbeto.sdk.ui.widget.communication.MailMessageView;

/**
 * Holder of one mail bubble.
 */
class MailMessageViewHolder extends RecyclerView.ViewHolder {

    MailMessageViewHolder(MailMessageView itemView) {
        super(itemView);
    }
}
