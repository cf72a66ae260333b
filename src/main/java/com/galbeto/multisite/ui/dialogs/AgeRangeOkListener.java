/*
 * OK handler for AgeRangeDialog: adds 18 back to both indices, reports the resulting ages if a
 * range listener is set, and dismisses in either case.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class AgeRangeOkListener implements android.view.View.OnClickListener {
	final AgeRangeDialog owner;

	AgeRangeOkListener(AgeRangeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.rangeListener != null) {
			int startAge = owner.startAge + 18;
			int endAge = owner.endAge + 18;
			owner.rangeListener.onAgeRangeSelected(startAge, endAge);
		}
		owner.dismiss();
	}
}
