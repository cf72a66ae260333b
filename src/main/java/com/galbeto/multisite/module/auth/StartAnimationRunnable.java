/*
 * Posted by AuthLayoutListener through View.postDelayed, so it runs the fragment's entry animation
 * on the main thread.
 */
package com.galbeto.multisite.module.auth;

class StartAnimationRunnable implements Runnable {
	final AuthFragment fragment;

	StartAnimationRunnable(AuthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.runEntryAnimation();
	}
}
