/*
 * Handles the Like button of LikeOrNotActions. It disables all four action buttons, so further
 * presses do nothing until something re-enables them, then records the click with the analytics
 * tracker and posts a LikeEvent on the application's event bus.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

import com.galbeto.sdk.events.actions.LikeEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class LikeClickListener implements View.OnClickListener {
    final LikeOrNotActions actions;

    LikeClickListener(LikeOrNotActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        actions.setEnabled(false);
        actions.app.getAnalyticsTracker().trackEvent(Category.BOTTOM_MENU_LIKE, Action.CLICK, Label.LIKE_BUTTON);
        actions.app.getEventBus().post(new LikeEvent());
    }

}
