/*
 * Declares control of a navigation drawer: an implementation is given the DrawerLayout and a
 * screen fragment, then opens, closes, locks and unlocks it.
 */
package com.galbeto.sdk.manager;

import android.support.v4.widget.DrawerLayout;

import com.galbeto.sdk.ui.fragment.ScreenFragment;

public abstract class DrawerController {
    public abstract void attachDrawer(DrawerLayout drawerLayout);
    public abstract void setFragment(ScreenFragment fragment);
    public abstract void closeDrawer();
    public abstract boolean isDrawerOpen();
    public abstract void openDrawer();
    public abstract void lockDrawer();
    public abstract void unlockDrawer();
}
