/*
 * OK handler for AgePickerDialog: passes the calendar's time, with the year as the wheel set it,
 * to the listener if one is set, then dismisses.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;

class AgePickerOkListener implements android.view.View.OnClickListener {
	final AgePickerDialog owner;

	AgePickerOkListener(AgePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onDateSelected(owner.calendar.getTimeInMillis());
		}
		owner.dismiss();
	}
}
