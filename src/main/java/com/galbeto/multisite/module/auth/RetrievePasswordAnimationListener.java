/*
 * When the password-retrieval fragment's enter animation ends, focuses its email input and
 * registers it with the UI helper as the active input; exit animations are ignored.
 */
package com.galbeto.multisite.module.auth;

import android.view.animation.Animation;

import com.galbeto.sdk.anim.AnimationListenerAdapter;

class RetrievePasswordAnimationListener extends AnimationListenerAdapter {
	final RetrievePasswordFragment fragment;
	final boolean entering;

	RetrievePasswordAnimationListener(RetrievePasswordFragment fragment, boolean entering) {
		this.fragment = fragment;
		this.entering = entering;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (entering) {
			fragment.emailInput.requestFocus();
			fragment.getUiHelper().setActiveInput(fragment.emailInput);
		}
	}
}
