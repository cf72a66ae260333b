/*
 * Holds a notification row's view and keeps a reference to its NotificationListAdapter.
 */
package com.galbeto.multisite.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class NotificationViewHolder extends RecyclerView.ViewHolder {
    final NotificationListAdapter adapter;

    NotificationViewHolder(NotificationListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
