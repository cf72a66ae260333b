/*
 * Click handler for the profile button on the like-or-not actions bar.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;

import com.galbeto.sdk.events.profile.ShowProfileEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

/**
 * Asks the like-or-not host to show the profile of the card on top.
 */
class ProfileClickListener implements View.OnClickListener {
    final LikeOrNotActions actions;

    ProfileClickListener(LikeOrNotActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the event is posted. The event carries no id, so the host
        // picks its current top card.
        actions.app.getAnalyticsTracker().trackEvent(Category.USER_PROFILE, Action.CLICK, Label.LIKE_OR_NOT_PROFILE_BUTTON);
        actions.app.getEventBus().post(new ShowProfileEvent());
    }
}
