/*
 * Posted to the view so it runs after layout: selects the prefilled name so typing replaces it,
 * focuses the field and registers it with the navigator.
 */
package com.galbeto.multisite.ui.dialogs;

class ScreenNameFocusRunnable implements Runnable {
	final TextEditHost owner;

	ScreenNameFocusRunnable(TextEditHost owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.screenNameInput.selectAll();
		owner.screenNameInput.requestFocus();
		owner.app.getMainNavigator().setActiveInput(owner.screenNameInput);
	}
}
