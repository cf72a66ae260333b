/*
 * Holds the last attached activity and reports the simple class name of the SDK main activity's
 * current fragment, else of the activity itself, or null before any activity is attached.
 */
package com.galbeto.multisite.manager;

import android.app.Activity;

import com.galbeto.sdk.manager.ScreenController;
import com.galbeto.sdk.ui.activity.MainActivity;
import com.galbeto.sdk.ui.fragment.ScreenFragment;

/**
 * Names the screen in front (its fragment in the main activity, else the activity) and sets the
 * attached activity's title.
 */
public class ScreenControllerMs extends ScreenController {
    /**
     * Kept until the next attachActivity; nothing here clears it.
     */
    private Activity activity;

    @Override
    public String getScreenName() {
        if (activity instanceof MainActivity) {
            ScreenFragment fragment = ((MainActivity) activity).getCurrentFragment();
            if (fragment != null) {
                return fragment.getClass().getSimpleName();
            }
        }
        return activity != null ? activity.getClass().getSimpleName() : null;
    }

    @Override
    public void setTitle(String s) {
        // Requires attachActivity first; with no activity attached, this throws
        // NullPointerException.
        activity.setTitle(s);
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}
