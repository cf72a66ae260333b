/*
 * Click handler for the card's profile button. It logs an analytics event and then posts
 * ShowProfileEvent on the app event bus, reaching the app through the package-private field of
 * LikeOrNotCardActions.
 */
package com.galbeto.sdk.module.likebook.view;

import android.view.View;

import com.galbeto.sdk.events.profile.ShowProfileEvent;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ProfileClickListener implements View.OnClickListener {

    final LikeOrNotCardActions actions;

    ProfileClickListener(LikeOrNotCardActions actions) {
        this.actions = actions;
    }

    @Override
    public void onClick(View view) {
        actions.app.getAnalyticsTracker().trackEvent(Category.USER_PROFILE, Action.CLICK,
                Label.LIKE_OR_NOT_PROFILE_BUTTON);
        actions.app.getEventBus().post(new ShowProfileEvent());
    }
}
