/*
 * Backs out of the offers screen when run, but only if the fragment is still attached and resumed.
 */
package com.galbeto.multisite.ui.fragment;

import android.support.v4.app.FragmentActivity;

/**
 * No offer came in time: leaves the offers screen as the back key would.
 */
class ExitFromOffersRunnable implements Runnable {
    final AppOfferFragment fragment;

    ExitFromOffersRunnable(AppOfferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentActivity activity = fragment.getActivity();
        // By the time this runs the fragment may be detached or paused, and then nothing happens.
        if (activity != null && fragment.isResumed()) {
            activity.onBackPressed();
        }
    }
}
