/*
 * Cancel handler for AgeRangeDialog: dismisses without calling the range listener.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class AgeRangeCancelListener implements android.view.View.OnClickListener {
	final AgeRangeDialog owner;

	AgeRangeCancelListener(AgeRangeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
