/*
 * Handles a click on a side menu row: logs it, shows the row's screen by its type and closes the
 * drawer.
 */
package com.galbeto.multisite.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.galbeto.multisite.data.SideMenuItem;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;

/**
 * A side menu row shows its screen and closes the menu; the banner row handles its own clicks.
 */
class SideMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final DatingApplication app;

    SideMenuItemClickListener(DatingApplication app) {
        this.app = app;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts the header view, so the raw position maps to the right item.
        SideMenuItem item = (SideMenuItem) parent.getItemAtPosition(position);
        // The banner row stops here, with no tracking and no navigation, and the drawer stays
        // open.
        if ("BANNER".equals(item.getType())) {
            return;
        }
        app.getAnalyticsTracker().trackEventText(Category.LEFT_MENU, Action.CLICK, item.getType());
        app.getMainNavigator().showScreen(item.getType(), null);
        app.getDrawerController().closeDrawer();
    }
}
