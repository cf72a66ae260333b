/*
 * Records a login-button click with the analytics tracker, then asks the parent fragment to show
 * the login screen; the parent must be a BaseAuthFragment for the cast to succeed.
 */
package com.galbeto.multisite.module.auth;

import android.view.View;

import com.galbeto.multisite.ui.fragment.BaseAuthFragment;
import com.galbeto.sdk.model.GATracking;

class LoginButtonListener implements View.OnClickListener {
	final RegistrationFragment fragment;

	LoginButtonListener(RegistrationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getDatingApplication().getAnalyticsTracker().trackEvent(GATracking.Category.LOGIN, GATracking.Action.CLICK, GATracking.Label.LOGIN_BUTTON);
		((BaseAuthFragment) fragment.getParentFragment()).showLogin();
	}
}
