/*
 * Touch listener for the login input. Releasing a touch over the input's right-hand drawable opens
 * password recovery in the parent auth fragment; every other touch is left to the field.
 */
package com.galbeto.multisite.module.auth;

import android.view.MotionEvent;
import android.view.View;

import com.galbeto.multisite.ui.fragment.BaseAuthFragment;

class ForgotPasswordIconListener implements View.OnTouchListener {
	final LoginFragment fragment;

	ForgotPasswordIconListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only ACTION_UP is tested. Its raw X must lie at or right of the input's right edge minus its
	 * total right padding, which includes the compound drawable. The parent fragment must be a
	 * BaseAuthFragment, or the cast throws.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// a tap on the input's right-hand drawable opens password recovery
		if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getRawX() >= (fragment.loginInput.getRight() - fragment.loginInput.getTotalPaddingRight())) {
			((BaseAuthFragment) fragment.getParentFragment()).showRetrievePassword();
			// Consumes the tap so the field does not also handle it.
			return true;
		}

		// Other events pass through so the field still handles focus and typing.
		return false;
	}
}
