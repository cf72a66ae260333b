/*
 * Wraps the manager's failure handler in a Runnable so that it can be posted to a Handler.
 */
package com.galbeto.multisite.manager;

/**
 * Runs the manager's Instagram failure handling on the main looper.
 */
class AuthFailedRunnable implements Runnable {
	final InstagramManager manager;

	AuthFailedRunnable(InstagramManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.handleAuthFailed();
	}
}
