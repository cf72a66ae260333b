/*
 * Turns the wheel index back into a birth year, the inverse of the offset in AgePickerDialog.
 * Example: minAge 18 and index 12 set the year to 30 years before the current one.
 */
package com.galbeto.multisite.ui.dialogs;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AgePickerScrollListener implements OnWheelChangedListener {
	final AgePickerDialog owner;
	final int minAge;

	AgePickerScrollListener(AgePickerDialog owner, int minAge) {
		this.owner = owner;
		this.minAge = minAge;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int selectedYear = currentYear - minAge - newValue;
		owner.calendar.set(Calendar.YEAR, selectedYear);
	}
}
