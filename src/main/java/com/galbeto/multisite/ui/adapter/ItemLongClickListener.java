/*
 * Forwards a long press on a notification row to the adapter's long-click listener, taking the
 * position from the view's tag.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final NotificationListAdapter adapter;

    ItemLongClickListener(NotificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = (Integer)v.getTag();

        // Passes a null parent and id 0. The adapter's listener must be set before any long press.
        adapter.itemLongClickListener.onItemLongClick(null, v, position, 0);

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
};
