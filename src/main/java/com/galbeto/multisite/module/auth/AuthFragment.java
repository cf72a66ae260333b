/*
 * Hosts the registration, login and password-retrieval child screens and plays a splash-to-form
 * entry animation. When shown, it registers AuthLayoutListener; after a layout pass that listener
 * hides the form and logo, shows the splash, and schedules startAnimRunnable, which calls
 * runEntryAnimation, and AuthAnimatorListener finishes the handoff. Back navigation goes from
 * password retrieval to login, from login to registration, and from registration back out. Child
 * switches slide in a direction chosen from the pair of fragments involved.
 */
package com.galbeto.multisite.module.auth;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.ui.fragment.BaseAuthFragment;
import com.galbeto.multisite.ui.fragment.BaseRegistrationFragment;
import com.galbeto.multisite.ui.fragment.BaseRetrievePasswordFragment;
import com.galbeto.multisite.ui.fragment.search.BaseLoginFragment;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.OrientationUtils;

public class AuthFragment extends BaseAuthFragment {

	View loginAnimationContainer;
	View authLogo;
	private View startAnimateLogo;
	private View startAnimateBg;
	/**
	 * Shared with AuthLayoutListener, which removes itself after firing, so each registration in
	 * onShown fires it only once.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new AuthLayoutListener(this);
	/**
	 * Replaced in onShown and set to null in onHide, so the runnable AuthLayoutListener posts is
	 * the same one onHide can cancel.
	 */
	Runnable startAnimRunnable = new StartAnimationRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_auth_bn, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loginAnimationContainer = getView().findViewById(R.id.login_animation_container);
		startAnimateLogo = getView().findViewById(R.id.start_animate_logo);
		startAnimateBg = getView().findViewById(R.id.start_animate_bg);
		authLogo = getView().findViewById(R.id.auth_logo);
		// fragmentContainer is declared in BaseAuthFragment; the listeners in this package animate
		// it and change its visibility.
		fragmentContainer = getView().findViewById(R.id.fragment_container);
	}

	@Override
	protected void onShown() {
		// A fresh runnable is needed because onHide sets the field to null, and AuthLayoutListener
		// posts whatever the field holds.
		startAnimRunnable = new StartAnimationRunnable(this);
		getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		showRegistration();
	}
	
	@Override
	protected void onReset() {
	
	}

	@Override
	public void onHide() {
		authLogo.setVisibility(View.INVISIBLE);
		// Cancels an entry animation still waiting out its 1600 ms delay when the fragment is
		// hidden before it starts.
		getView().removeCallbacks(startAnimRunnable);
		startAnimRunnable = null;
		super.onHide();
	}

	@Override
	public boolean onBackPressed() {
		if (getCurrentFragment() instanceof RegistrationFragment) {
			getUiHelper().navigateBack();
		} else if (getCurrentFragment() instanceof BaseLoginFragment) {
			showRegistration();
		} else if (getCurrentFragment() instanceof BaseRetrievePasswordFragment) {
			showLogin();
		} else {
			// Any other child, or none at all, leaves the auth screen through the main navigator.
			getDatingApplication().getMainNavigator().navigateBack();
		}
		
		// True in every branch: this fragment handles the back press itself each time.
		return true;
	}

	@Override
	protected FragmentTransaction buildTransaction(Fragment oldFragment, Fragment newFragment) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// no transition on tablets or when registration is shown first
		boolean skipAnimations = (oldFragment == null && newFragment instanceof RegistrationFragment) || OrientationUtils.isTablet(getContext());

		if (!skipAnimations) {
			// For example, on a phone, registration to login animates, while the very first
			// registration, with no old fragment, does not.
			transaction = applyAnimations(transaction, oldFragment, newFragment);
		}

		return transaction;
	}

	@Override
	protected BaseRegistrationFragment createRegistrationFragment() {
		return new RegistrationFragment();
	}

	@Override
	protected BaseLoginFragment createLoginFragment() {
		return new LoginFragment();
	}

	@Override
	protected BaseRetrievePasswordFragment createRetrieveFragment() {
		return new RetrievePasswordFragment();
	}

	@Override
	protected FragmentTransaction applyAnimations(FragmentTransaction transaction, Fragment oldFragment, Fragment newFragment) {
		// Backward moves, meaning leaving password retrieval or going from login to registration,
		// slide in from the right; every other move, such as registration to login, uses the
		// left-sliding pair.
		if (oldFragment instanceof RetrievePasswordFragment
				|| (oldFragment instanceof LoginFragment && newFragment instanceof RegistrationFragment)) {
			transaction.setCustomAnimations(R.anim.slide_in_right_bn, R.anim.slide_out_right);
		} else {
			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left_bn);
		}
		
		// Show and hide go in the same transaction, so the swap and its animations run together; a
		// null side is skipped, as on first display.
		if (newFragment != null) {
			transaction.show(newFragment);
		}
		if (oldFragment != null) {
			transaction.hide(oldFragment);
		}
		
		return transaction;
	}

	/**
	 * Moves and scales the splash logo onto authLogo while the background fades and the content
	 * rises from below the screen, all over 750 ms. Example: startAnimateLogo is 200x200 at y 800
	 * and authLogo is 100x100 at y 300. Then sizeDifference is 100, targetY is 300-800-50 = -550,
	 * and the scale is 0.5.
	 */
	final void runEntryAnimation() {
	    int[] targetLoc = new int[2];
        int[] logoLoc = new int[2];
        // Window coordinates put both views in one frame, so the difference of their y values is
        // the translation the logo needs.
        authLogo.getLocationInWindow(targetLoc);
        startAnimateLogo.getLocationInWindow(logoLoc);
        int sizeDifference = startAnimateLogo.getHeight() - authLogo.getHeight();
        // sizeDifference / 2 is integer division, so an odd difference rounds toward zero.
        float targetY = targetLoc[1] - logoLoc[1] - sizeDifference / 2;
        // The scale comes from the widths alone and is applied to both axes.
        float scale = (float) authLogo.getWidth() / startAnimateLogo.getWidth();
        ObjectAnimator logoAnim = ObjectAnimator.ofFloat(startAnimateLogo, "translationY", targetY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(startAnimateLogo, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(startAnimateLogo, "scaleY", scale);
        ObjectAnimator bgAnim = ObjectAnimator.ofFloat(startAnimateBg, "alpha", 1f, 0f);
        // The content starts one full screen height below its place and rises to zero translation.
        ObjectAnimator contentAnim = ObjectAnimator.ofFloat(fragmentContainer, "translationY", AppUtils.getScreenHeight(getDatingApplication()), 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(750);
        // The listener is attached before start, so its onAnimationStart is not missed.
        set.addListener(new AuthAnimatorListener(this));
        set.playTogether(logoAnim, scaleX, scaleY, bgAnim, contentAnim);
        set.start();
	}
}
