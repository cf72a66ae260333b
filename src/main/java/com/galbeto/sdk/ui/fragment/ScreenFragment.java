/*
 * Screen fragment base that sends getTitle() to the screen controller on start.
 */
package com.galbeto.sdk.ui.fragment;

/**
 * A fragment that is a whole screen of the main activity: when it starts, its title becomes the
 * screen's title.
 */
public abstract class ScreenFragment extends BaseFragment {

    @Override
    public void onStart() {
        // Runs after super, so page tracking and event bus registration come first.
        super.onStart();
        String title = getTitle();
        if (title != null) {
            getDatingApplication().getScreenController().setTitle(title);
        }
    }
}
