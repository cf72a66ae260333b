/*
 * Deferred bind step for an activity row. It hides the row's content and incognito views, then
 * binds the sender's profile if it is loaded and initialised. Otherwise it requests that user's
 * info and leaves the row hidden.
 */
package com.galbeto.multisite.ui.widget.activity;

import com.galbeto.sdk.model.NotificationData;

import tn.network.core.models.data.profile.Profile;

class BindNotificationTask implements Runnable {

    final ActivityListItem item;
    final NotificationData notification;

    BindNotificationTask(ActivityListItem item, NotificationData notification) {
        this.item = item;
        this.notification = notification;
    }

    @Override
    public void run() {
        final Profile sender = item.application.getUserManager().getProfile(notification.getSenderId());
        item.setIncognitoVisible(false);
        item.setContentVisible(false);
        if (sender == null || !sender.isInited()) {
            item.application.getConfigManager().requestUserInfo(notification.getSenderId(), "ActivitiesListAdapter.getView");
        } else {
            item.bindContent(sender, notification);
        }
    }
}
