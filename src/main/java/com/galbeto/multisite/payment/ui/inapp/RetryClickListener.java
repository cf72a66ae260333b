/*
 * A click calls the host activity's onRetry, through the fragment's listener.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final PaymentFailFragment fragment;

	RetryClickListener(PaymentFailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listener.onRetry();
	}
}
