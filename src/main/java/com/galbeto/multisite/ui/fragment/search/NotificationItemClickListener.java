/*
 * Handles taps on a notification row. In MARK mode it toggles the row's mark; otherwise it opens
 * the notification, passing incognito ones to the host activity only for paid users. The tapped
 * row is redrawn in every case.
 */
package com.galbeto.multisite.ui.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.multisite.ui.NotificationActionHandler;
import com.galbeto.sdk.model.NotificationData;

class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final NotificationsFragment fragment;

    NotificationItemClickListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // getDataPosition maps the list position to the data index used for getNotification.
        // notifyItemChanged and toggleMarked still receive the raw position.
        int actualPosition = this.fragment.getDataPosition(position);
        NotificationData notification = this.fragment.adapter.getNotification(actualPosition);
        this.fragment.adapter.notifyItemChanged(position);
        if (this.fragment.getListMode() == ListMode.MARK) {
            this.fragment.toggleMarked(position);
        } else if (notification.isIncognito()) {
            if (this.fragment.getApp().getUserManager().getCurrentUser().isPaid()) {
                ((NotificationActionHandler) this.fragment.getHostActivity()).handleNotification(notification);
            }
            // Runs for incognito taps whether or not the user has paid.
            this.fragment.onNotificationClicked(notification);
        } else {
            this.fragment.getNotificationManager().openNotification(notification, false);
            this.fragment.onNotificationClicked(notification);
        }
    }
}
