/*
 * Hosts the main screen, reports the fragment in its content container, and attaches the
 * notification overlay on every resume.
 */
package com.galbeto.sdk.ui.activity;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.ui.fragment.ScreenFragment;

/**
 * The main screen's host: one screen fragment at a time in the content container, with the
 * in-app notification overlay attached while it is in front.
 */
public abstract class MainActivity extends BaseActivity {

    /**
     * The id of the container that holds the current screen fragment.
     */
    public abstract int getContentContainerId();

    public ScreenFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContentContainerId());
        // Null when the container is empty or holds a fragment that is not a ScreenFragment.
        return fragment instanceof ScreenFragment ? (ScreenFragment) fragment : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume(), so the navigator already holds this activity when the
        // overlay attaches.
        getDatingApplication().getNotificationOverlay().attachActivity(this);
    }
}
