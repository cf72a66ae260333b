package com.galbeto.sdk.ui.fragment;

/**
 * The matches screen. Its tag, the simple class name, tells the notification overlay that the
 * matches are on screen.
 */
public abstract class MatchesFragment extends ScreenFragment {
    public static final String TAG = "MatchesFragment";

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
