/*
 * Delayed close for AddPhotoMenuDialog; allowing state loss lets it run after the state has been
 * saved.
 */
package com.galbeto.multisite.ui.dialogs;

class DismissMenuRunnable implements Runnable {
	final AddPhotoMenuDialog owner;

	DismissMenuRunnable(AddPhotoMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.dismissAllowingStateLoss();
	}
}
