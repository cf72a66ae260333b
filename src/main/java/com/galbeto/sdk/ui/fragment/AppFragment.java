/*
 * Fragment base that keeps the DatingApplication for its subclasses once attached.
 */
package com.galbeto.sdk.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.galbeto.sdk.DatingApplication;

/**
 * Base of fragments that build their views themselves and only need the application, which they
 * keep once attached.
 */
public abstract class AppFragment extends Fragment {
    private DatingApplication app;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach and never cleared, so getApp() returns null only before the first attach.
        app = (DatingApplication) context.getApplicationContext();
    }

    public DatingApplication getApp() {
        return app;
    }
}
