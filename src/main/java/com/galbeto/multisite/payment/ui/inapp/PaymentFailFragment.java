/*
 * Screen shown after a failed in-app payment. It shows the username from its arguments and offers
 * three actions: retry, call a support number, and finish. Retry and finish go through click
 * listeners to the host activity, which must implement PaymentFailListener. The call button uses
 * the current user's hotline phone, or a string resource when that is empty. The activity title is
 * set when the view is created and again whenever the fragment is shown after being hidden.
 */
package com.galbeto.multisite.payment.ui.inapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;

public class PaymentFailFragment extends Fragment {
	private String username;
	private String hotlinePhone;
	private TextView usernameView;

	private View tryAgainButton;
	private View callButton;
	private View finishButton;
	PaymentFailListener listener;

	/**
	 * The username travels in the arguments, so it survives the fragment being recreated.
	 */
	public static PaymentFailFragment newInstance(String username) {
		Bundle args = new Bundle();
		args.putString("username", username);
		PaymentFailFragment fragment = new PaymentFailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement PaymentFailListener or this cast throws. The click
		// listeners read this package-private field directly.
		listener = (PaymentFailListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		username = getArguments().getString("username");
		// This needs an application of type DatingApplicationMS and a non-null current user when
		// the fragment is created.
		hotlinePhone = ((DatingApplicationMS)getActivity().getApplication()).getUserManager().getCurrentUser().getPaymentHotlinePhone();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_inapp_payment_fail_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getActivity().setTitle(R.string.inapp_payment_fail_title);

		tryAgainButton = view.findViewById(R.id.inapp_fail_try_again);
		tryAgainButton.setOnClickListener(new RetryClickListener(this));

		// An empty or null hotline falls back to the built-in support number, so the call button
		// always has a number to dial.
		String phoneNumber = TextUtils.isEmpty(hotlinePhone) ? getString(R.string.inapp_payment_fail_support_number) : hotlinePhone;
		callButton = view.findViewById(R.id.inapp_fail_call);
		// Only a Button gets the number as its label. Any other view is still clickable and dials
		// the same number.
		if (callButton instanceof Button) {
			((Button) callButton).setText(phoneNumber);
		}
		callButton.setOnClickListener(new CallClickListener(this, phoneNumber));

		finishButton = view.findViewById(R.id.inapp_fail_finish);
		finishButton.setOnClickListener(new FinishClickListener(this));

		usernameView = (TextView) view.findViewById(R.id.inapp_payment_fail_username);
		usernameView.setText(username);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden) {
			// Hide and show within the same activity do not recreate the view, so the title is
			// reset here.
			getActivity().setTitle(R.string.inapp_payment_fail_title);
		}
	}
}
