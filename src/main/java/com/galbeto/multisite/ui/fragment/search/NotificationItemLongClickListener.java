/*
 * Long-press handler for the notification list: it toggles the pressed row in the fragment's
 * marked set and redraws only that row.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press marks or unmarks the row pressed.
 */
class NotificationItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NotificationsFragment fragment;

    NotificationItemLongClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.toggleMarked(position);
        // Only the pressed row changed, so only that row is redrawn.
        fragment.adapter.notifyItemChanged(position);
        // Reports the long press as handled.
        return true;
    }
}
