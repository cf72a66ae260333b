/*
 * Switches view visibility around the auth entry animation. The form container becomes visible as
 * the animation starts, so it can be seen while it slides up. At the end the splash overlay is
 * removed, the real logo is shown, and a ChatEvent is posted on the fragment's bus.
 */
package com.galbeto.multisite.module.auth;

import android.animation.Animator;
import android.view.View;

import com.galbeto.sdk.animation.AnimationEndAdapter;
import com.galbeto.sdk.events.ChatEvent;

class AuthAnimatorListener extends AnimationEndAdapter {
	final AuthFragment fragment;

	AuthAnimatorListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		fragment.fragmentContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		fragment.loginAnimationContainer.setVisibility(View.GONE);
		fragment.authLogo.setVisibility(View.VISIBLE);
		fragment.getBus().post(new ChatEvent());
	}
}
