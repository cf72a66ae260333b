/*
 * Opens the phone dialer on a click, prefilled with the fragment's support number. Only the number
 * is passed to the dialer, so the user still confirms the call.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallClickListener implements View.OnClickListener {
	final PaymentFailFragment fragment;
	final String phoneNumber;

	CallClickListener(PaymentFailFragment fragment, String phone) {
		this.fragment = fragment;
		phoneNumber = phone;
	}

	@Override
	public void onClick(View v) {
		// Keeps digits, '+' and '|', because '|' is a literal inside a character class. For
		// example, "+1 (23) 45-6" becomes "+123456".
		String cleared = phoneNumber.replaceAll("[^0-9|\\+]", "");
		String phone = "tel:" + cleared;
		Intent dial = new Intent(Intent.ACTION_DIAL);
		dial.setData(Uri.parse(phone));
		dial.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(dial);
	}
}
