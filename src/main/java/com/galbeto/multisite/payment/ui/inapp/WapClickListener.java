/*
 * Click handler that asks the fragment to switch to the WAP payment type; the clicked view is
 * unused.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

import tn.multisite.api.data.PaymentType;

class WapClickListener implements View.OnClickListener
{

    final PaymentPlansFragment fragment;

    WapClickListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onPaymentTypeChanged(PaymentType.WAP);
    }
}
