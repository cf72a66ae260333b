/*
 * Click handler that forwards a tap to the hosting activity's onBackPressed, so the button acts
 * like the system Back key.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener
{

    final PaymentPlansFragment fragment;

    BackButtonClickListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.getActivity().onBackPressed();
    }
}
