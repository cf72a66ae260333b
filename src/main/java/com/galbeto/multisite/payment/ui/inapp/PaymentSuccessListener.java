/*
 * Callback the activity hosting PaymentSuccessFragment implements; the fragment casts its activity
 * to this type in onAttach.
 */
package com.galbeto.multisite.payment.ui.inapp;

public interface PaymentSuccessListener {

	void onSuccessFinish();
}
