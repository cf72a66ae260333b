/*
 * Click listener that links a toolbar's navigation button to an ActionBarHelper.
 */
package com.galbeto.sdk.ui.helpers;

import android.view.View;

/**
 * Passes a press of the toolbar's navigation button on to the helper's listeners.
 */
class ToolbarNavigationListener implements View.OnClickListener {
    final ActionBarHelper helper;

    ToolbarNavigationListener(ActionBarHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // notifyNavigationClick is package-private and can be reached here because both classes
        // share a package.
        helper.notifyNavigationClick();
    }
}
