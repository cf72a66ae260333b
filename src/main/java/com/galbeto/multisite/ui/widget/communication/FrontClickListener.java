/*
 * Relays a click on the front view to the item's PrivateChatActions.onFrontClick with the item's
 * view holder, and is ignored until actions are set.
 */
package com.galbeto.multisite.ui.widget.communication;

import android.view.View;

class FrontClickListener implements View.OnClickListener {

    final PrivateChatListItem item;

    FrontClickListener(PrivateChatListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.actions != null) {
            item.actions.onFrontClick(item.holder);
        }
    }
}
