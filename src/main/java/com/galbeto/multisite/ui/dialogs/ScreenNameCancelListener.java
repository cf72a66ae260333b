/*
 * Cancel handler for TextEditHost: hides any save progress and the keyboard, then dismisses. The
 * keyboard goes first because hiding it needs the dialog's view.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

import com.galbeto.sdk.events.ProgressEvent;

class ScreenNameCancelListener implements android.view.View.OnClickListener {
	final TextEditHost owner;

	ScreenNameCancelListener(TextEditHost owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.app.getEventBus().post(ProgressEvent.hide());
		owner.hideKeyboard();
		owner.dismiss();
	}
}
