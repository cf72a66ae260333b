/*
 * After the login fragment's enter animation ends, shows the mail/phone input. The entering flag
 * comes from the enter argument of onCreateAnimation, and exit animations do nothing.
 */
package com.galbeto.multisite.module.auth;

import android.view.animation.Animation;

import com.galbeto.sdk.anim.AnimationListenerAdapter;

class LoginAnimationListener extends AnimationListenerAdapter {
	final LoginFragment loginFragment;
	final boolean entering;

	LoginAnimationListener(LoginFragment loginFragment, boolean entering) {
		this.loginFragment = loginFragment;
		this.entering = entering;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (entering) {
			loginFragment.mailPhoneInput.show();
		}
	}
}
