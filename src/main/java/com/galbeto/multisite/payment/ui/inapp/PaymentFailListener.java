/*
 * Callbacks that the host activity of PaymentFailFragment implements for its retry and finish
 * buttons.
 */
package com.galbeto.multisite.payment.ui.inapp;

public interface PaymentFailListener {
	void onRetry();
	void onFinish();
}
