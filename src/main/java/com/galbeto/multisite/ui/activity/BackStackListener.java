/*
 * Refreshes the in-app bar of the new payment activity whenever its fragment back stack changes,
 * so bar visibility follows the fragment now in the container.
 */
package com.galbeto.multisite.ui.activity;

import android.support.v4.app.FragmentManager;

class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    final PaymentActivityNew activity;

    BackStackListener(PaymentActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        this.activity.updateInappBar();
    }
}
