/*
 * A click on the side menu's header opens the user's own profile through the main navigator.
 */
package com.galbeto.multisite.ui.widget;

import android.view.View;

/**
 * The header of the side menu opens the user's own profile.
 */
class LeftMenuHeaderClickListener implements View.OnClickListener {
    final LeftMenuHeader header;

    LeftMenuHeaderClickListener(LeftMenuHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // The navigator comes from the header's app field, which is read at click time.
        header.app.getMainNavigator().showOwnProfile();
    }
}
