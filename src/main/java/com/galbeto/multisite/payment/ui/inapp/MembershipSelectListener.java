/*
 * Callback the host activity implements to receive the membership chosen on a payment screen;
 * BasePaymentFragment casts its activity to this type in onAttach.
 */
package com.galbeto.multisite.payment.ui.inapp;

import tn.multisite.api.data.Membership;

public interface MembershipSelectListener {

	void onMembershipSelected(Membership membership);

}
