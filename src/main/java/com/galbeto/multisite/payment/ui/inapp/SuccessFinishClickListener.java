/*
 * Handles the finish button by calling the fragment's listener. It holds the fragment rather than
 * the listener, so it uses whichever listener is set when the click happens.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

/**
 * Forwards the finish button click to the fragment's host listener, which is set in onAttach.
 */
class SuccessFinishClickListener implements View.OnClickListener {

    final PaymentSuccessFragment fragment;

    SuccessFinishClickListener(PaymentSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onSuccessFinish();
    }
}
