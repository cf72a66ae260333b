/*
 * Click handler that asks the fragment to switch to the GW payment type; the clicked view is
 * unused.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

import tn.multisite.api.data.PaymentType;

class GatewayClickListener implements View.OnClickListener
{

    final PaymentPlansFragment fragment;

    GatewayClickListener(PaymentPlansFragment plansFragment)
    {
        fragment = plansFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.onPaymentTypeChanged(PaymentType.GW);
    }
}
