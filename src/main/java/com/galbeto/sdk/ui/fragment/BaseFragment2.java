package com.galbeto.sdk.ui.fragment;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.DatingApplication;

/**
 * Base of fragments that build their views themselves and only need the application.
 */
public abstract class BaseFragment2 extends Fragment {

    public DatingApplication getApp() {
        return (DatingApplication) getActivity().getApplication();
    }
}
