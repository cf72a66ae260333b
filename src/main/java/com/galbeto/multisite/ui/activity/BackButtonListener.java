/*
 * Routes a view click to the held payment activity's back handling, so the button acts like the
 * system back key.
 */
package com.galbeto.multisite.ui.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final PaymentActivity activity;

    BackButtonListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
