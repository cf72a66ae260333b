/*
 * Registration screen of the auth flow. It inflates its layout and, after the base class has bound
 * its views, connects the login button to LoginButtonListener, which tracks the click and switches
 * to the login screen.
 */
package com.galbeto.multisite.module.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.BaseRegistrationFragment;

public class RegistrationFragment extends BaseRegistrationFragment {

	private View loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_registration_bn, container, false);
	}

	@Override
	public void bindViews() {
		// The base bindings run first; getView must be non-null here for the findViewById call
		// that follows.
		super.bindViews();
		loginButton = getView().findViewById(R.id.registration_button_login);
		loginButton.setOnClickListener(new LoginButtonListener(this));
	}

}
