/*
 * Two-wheel picker for a minimum and maximum age between 18 and 70. startAge and endAge hold wheel
 * indices, which are the age minus 18. The scroll listeners update them and keep them ordered, and
 * AgeRangeOkListener converts them back to ages before calling the range listener.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.ui.adapter.NumericWheelAdapter;

import kankan.wheel.widget.WheelView;

public class AgeRangeDialog extends DialogFragment {

	private static final String ARG_START_AGE = "startAge";
	private static final String ARG_END_AGE = "endAge";
	/**
	 * Indices, not ages: 0 stands for 18 and 52 for 70.
	 */
	int startAge;
	int endAge;

	AgeRangeListener rangeListener;

	/**
	 * Example: ages 25 and 40 are stored as indices 7 and 22.
	 */
	public static AgeRangeDialog newInstance(Context context, int startAge, int endAge) {
		AgeRangeDialog f = new AgeRangeDialog();

		Bundle args = new Bundle();
		args.putInt(ARG_START_AGE, startAge - 18);
		args.putInt(ARG_END_AGE, endAge - 18);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved state holds indices under the same keys, so either source is read without
		// subtracting 18 again, and a recreated dialog reopens at the last scrolled values.
		Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
		startAge = args.getInt(ARG_START_AGE);
		endAge = args.getInt(ARG_END_AGE);

		setStyle(STYLE_NO_TITLE, R.style.Dialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outData) {
		outData.putInt(ARG_START_AGE, startAge);
		outData.putInt(ARG_END_AGE, endAge);
		super.onSaveInstanceState(outData);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.dialog_age_range, container, false);
		WheelView wvStartAge = (WheelView) view.findViewById(R.id.age_range_wheel_start_age);
		WheelView wvEndAge = (WheelView) view.findViewById(R.id.age_range_wheel_end_age);

		wvStartAge.setViewAdapter(new NumericWheelAdapter(getActivity(), 18, 70, startAge));
		// Positions the wheel by index, so startAge 7 opens on 25.
		wvStartAge.setCurrentItem(startAge);
		wvStartAge.addChangingListener(new AgeRangeStartScrollListener(this, wvEndAge));

		wvEndAge.setViewAdapter(new NumericWheelAdapter(getActivity(), 18, 70, endAge));
		wvEndAge.setCurrentItem(endAge);
		wvEndAge.addChangingListener(new AgeRangeEndScrollListener(this, wvStartAge));

		Button btnOk = (Button) view.findViewById(R.id.dialog_positive_button);
		btnOk.setOnClickListener(new AgeRangeOkListener(this));

		Button btnCancel = (Button) view.findViewById(R.id.dialog_negative_button);
		btnCancel.setOnClickListener(new AgeRangeCancelListener(this));

		return view;
	}

	public void setRangeListener(AgeRangeListener rangeListener) {
		this.rangeListener = rangeListener;
	}
}
