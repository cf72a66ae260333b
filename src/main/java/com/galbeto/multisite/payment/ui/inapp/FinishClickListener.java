/*
 * A click hands control to the host activity's onFinish, through the fragment's listener.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PaymentFailFragment fragment;

	FinishClickListener(PaymentFailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listener.onFinish();
	}
}
