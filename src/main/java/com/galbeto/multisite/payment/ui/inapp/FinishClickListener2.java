package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

/**
 * Forwards the finish button click to the fragment's host listener, which is set in onAttach.
 */
class FinishClickListener2 implements View.OnClickListener {

    final PaymentSuccessFragment fragment;

    FinishClickListener2(PaymentSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSuccessFinish();
    }
}
