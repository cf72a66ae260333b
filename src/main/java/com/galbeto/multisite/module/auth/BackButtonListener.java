/*
 * Switches the login screen back to registration by calling showRegistration on the parent, whose
 * cast to BaseAuthFragment throws ClassCastException if it is anything else.
 */
package com.galbeto.multisite.module.auth;

import android.view.View;

import com.galbeto.multisite.ui.fragment.BaseAuthFragment;

class BackButtonListener implements View.OnClickListener {
	final LoginFragment fragment;
	
	BackButtonListener(LoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((BaseAuthFragment )fragment.getParentFragment()).showRegistration();
	}
}
