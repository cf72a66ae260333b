/*
 * Hides the chat row's front view when the row is long-pressed. The long press is consumed, so the
 * same press does not also count as a click.
 */
package com.galbeto.multisite.ui.adapter.rv;

import android.view.View;

import com.galbeto.multisite.ui.widget.communication.PrivateChatListItem;

/**
 * Uncovers the row's cancel and delete buttons.
 */
class ShowBackLongClickListener implements View.OnLongClickListener {

    final PrivateChatListItem item;

    ShowBackLongClickListener(PrivateChatListItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        item.getFrontView().setVisibility(View.GONE);
        // Returning true marks the long press as handled.
        return true;
    }
}
