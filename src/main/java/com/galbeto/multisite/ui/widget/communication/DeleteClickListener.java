/*
 * Relays a click on the delete button to the item's PrivateChatActions.onDelete with the item's
 * view holder, and is ignored until actions are set.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final PrivateChatListItem item;

    DeleteClickListener(PrivateChatListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.actions != null) {
            item.actions.onDelete(item.holder);
        }
    }
}
