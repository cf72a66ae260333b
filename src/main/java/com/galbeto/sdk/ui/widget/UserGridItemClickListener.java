/*
 * Asks the application's main navigator to show the profile that its cell currently holds.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.DatingApplication;

/**
 * A tap on a grid cell opens the profile of the user it shows.
 */
class UserGridItemClickListener implements View.OnClickListener {
    final UserGridItem item;

    UserGridItemClickListener(UserGridItem item) {
        this.item = item;
    }

    /**
     * The profile is read at click time, so a rebound cell opens its latest profile.
     */
    @Override
    public void onClick(View v) {
        ((DatingApplication) v.getContext().getApplicationContext()).getMainNavigator().showProfile(item.profile);
    }
}
