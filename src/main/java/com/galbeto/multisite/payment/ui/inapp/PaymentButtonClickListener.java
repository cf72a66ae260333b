/*
 * On a click, tells the host activity the current user's payment type, then reports the adapter's
 * selected membership to the fragment's listener.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.view.View;

import com.galbeto.multisite.ui.activity.PaymentActivityNew;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PaymentType;

class PaymentButtonClickListener implements View.OnClickListener {
	final PaymentFeaturesFragment fragment;

	PaymentButtonClickListener(PaymentFeaturesFragment featuresFragment) {
		fragment = featuresFragment;
	}

	@Override
	public void onClick(View v) {
		Membership membership = fragment.adapter.getSelectedMembership();
		// This requires a current user and a host that is a PaymentActivityNew. The payment type
		// is set before onMembershipSelected, so the listener sees it already in place.
		PaymentType paymentType = fragment.app.getUserManager().getCurrentUser().getPaymentType();
		((PaymentActivityNew) fragment.getActivity()).setPaymentType(paymentType);

		fragment.listener.onMembershipSelected(membership);
	}
}
