/*
 * Single-wheel picker that shows the year of the inherited calendar as an age, listing ages from
 * the resource minimum up to 70. AgePickerScrollListener writes each selection back as a birth
 * year, and the OK and Cancel listeners report to the listener and dismiss.
 */
package com.galbeto.multisite.ui.dialogs;

import android.view.View;
import android.widget.Button;

import com.galbeto.multisite.R;
import java.util.Calendar;

import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.LayoutIds;

import kankan.wheel.widget.WheelView;

/**
 * Dialog to choose an age.
 */
public class AgePickerDialog extends DatePickerFragment {

	public static AgePickerDialog newInstance(long timeMillis) {
		AgePickerDialog ageDialog = new AgePickerDialog();
		putArguments(ageDialog, timeMillis, 0, 0);
		return ageDialog;
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.dialog_age_picker;
	}

	@Override
	public void setupWheels() {
		View v = getView();
		WheelView wheelAge = (WheelView) v.findViewById(R.id.date_picker_wheel_age);
		int minAge = getContext().getResources().getInteger(IntegerResIds.user_limit_age);
		int birthYear = calendar.get(Calendar.YEAR);
		// Wheel index counted from minAge. Example: a birth year 30 years ago with minAge 18 gives
		// index 12. Only the year is ever changed by this picker.
		int ageOffset = Calendar.getInstance().get(Calendar.YEAR) - birthYear - minAge;
		wheelAge.setViewAdapter(createNumericAdapter(getActivity(), minAge, 70, ageOffset));
		wheelAge.setCurrentItem(ageOffset);
		wheelAge.addChangingListener(new AgePickerScrollListener(this, minAge));

		Button btnOk = (Button) v.findViewById(R.id.dialog_positive_button);
		btnOk.setOnClickListener(new AgePickerOkListener(this));

		Button btnCancel = (Button) v.findViewById(R.id.dialog_negative_button);
		btnCancel.setVisibility(View.VISIBLE);
		btnCancel.setOnClickListener(new AgePickerCancelListener(this));
	}
}
