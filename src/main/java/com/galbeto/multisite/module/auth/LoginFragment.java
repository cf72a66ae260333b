/*
 * Login screen of the auth flow. It inflates its layout and connects the back button to
 * registration and a forgot-password touch listener to the login input. It also attaches
 * LoginAnimationListener to each transition animation, so the mail/phone input appears once the
 * enter animation finishes.
 */
package com.galbeto.multisite.module.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.search.BaseLoginFragment;
import com.galbeto.sdk.ui.widget.InputField;
import com.galbeto.sdk.ui.widget.callback.WidgetCallback;

public class LoginFragment extends BaseLoginFragment {

	private View.OnTouchListener touchListener = new ForgotPasswordIconListener(this);
	WidgetCallback mailPhoneInput;
	private View backButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_login_bn, container, false);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		backButton = getView().findViewById(R.id.btn_reg_back);
		backButton.setOnClickListener(new BackButtonListener(this));
		// Looked up in the activity rather than in this fragment's view, so the widget can sit
		// outside this fragment's layout.
		mailPhoneInput = (WidgetCallback) getActivity().findViewById(R.id.mail_phone_input);
	}

	@Override
	public void attachTouchListener(InputField widget) {
		loginInput.setOnTouchListener(touchListener);
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// A zero nextAnim means no transition animation was requested; returning null leaves the
		// framework default in place.
		if (nextAnim == 0) {
			return null;
		}

		Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
		animation.setAnimationListener(new LoginAnimationListener(this, enter));
		return animation;
	}
}
