/*
 * Cancel handler for AgePickerDialog: tells the listener, if one is set, that picking was
 * cancelled, then dismisses the dialog.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class AgePickerCancelListener implements android.view.View.OnClickListener {
	final AgePickerDialog owner;

	AgePickerCancelListener(AgePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancelled();
		}
		owner.dismiss();
	}
}
