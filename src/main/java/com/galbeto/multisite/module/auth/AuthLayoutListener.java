/*
 * Runs after the auth view's next layout pass and unregisters itself at once. It hides the logo
 * and the form, shows the splash overlay, and posts the fragment's entry-animation runnable with a
 * 1600 ms delay. It posts only while the fragment still has a view.
 */
package com.galbeto.multisite.module.auth;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galbeto.sdk.util.LayoutUtils;

class AuthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AuthFragment fragment;

	AuthLayoutListener(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		LayoutUtils.removeOnGlobalLayoutListener(fragment.getView(), this);
		fragment.authLogo.setVisibility(View.INVISIBLE);
		fragment.fragmentContainer.setVisibility(View.INVISIBLE);
		fragment.loginAnimationContainer.setVisibility(View.VISIBLE);
		if (fragment.getView() != null) {
			fragment.getView().postDelayed(fragment.startAnimRunnable, 1600);
		}
	}
}
