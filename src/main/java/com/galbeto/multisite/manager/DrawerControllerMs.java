/*
 * Drives the main screen's side menu through a DrawerLayout handed in by attachDrawer. All methods
 * act on the start-side drawer. Every method except isDrawerOpen uses the layout directly, so
 * attachDrawer must be called first.
 */
package com.galbeto.multisite.manager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.manager.DrawerController;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

/**
 * The main screen's side menu: a DrawerLayout whose start panel holds one fragment.
 */
public class DrawerControllerMs extends DrawerController {
    /**
     * Set only by attachDrawer and null until then.
     */
    private DrawerLayout drawerLayout;

    @Override
    public void attachDrawer(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * The layout's context must be a FragmentActivity. commit runs asynchronously and throws
     * IllegalStateException if the activity has already saved its state.
     */
    @Override
    public void setFragment(ScreenFragment fragment) {
        ((FragmentActivity) drawerLayout.getContext()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_drawer, fragment)
                .commit();
    }

    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean isDrawerOpen() {
        // The one method that accepts a missing layout: it then reports the drawer as closed.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void lockDrawer() {
        // LOCKED_CLOSED closes the drawer and blocks swipes, while openDrawer can still open it
        // from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
}
