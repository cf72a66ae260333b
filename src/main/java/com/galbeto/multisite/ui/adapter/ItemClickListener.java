/*
 * Forwards a click on a notification row to the adapter, taking the row's position from the view's
 * tag.
 */
package com.galbeto.multisite.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final NotificationListAdapter adapter;

    ItemClickListener(NotificationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set in onBindViewHolder. A view without an Integer tag fails here while
        // unboxing or casting.
        int position = (Integer)v.getTag();

        adapter.dispatchItemClick(v, position, 0);
    }
};
