/*
 * Click handler that only delegates to the fragment's onBackPlanClicked; the clicked view is
 * ignored.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

class BackPlanClickListener implements View.OnClickListener {

    final PaymentPlansFragment fragment;

    BackPlanClickListener(PaymentPlansFragment plansFragment) {
        fragment = plansFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBackPlanClicked();
    }
}
