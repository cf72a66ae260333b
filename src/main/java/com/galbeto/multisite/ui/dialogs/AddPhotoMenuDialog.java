/*
 * Shows a full-screen, transparent photo-source menu over an anchor view. On start it shrinks the
 * anchor, places the close button and dummyView over the anchor's window position, scales
 * dummyView up, and animates the source buttons out along a half-circle arc. showIn must run
 * first, because it stores the anchor that onStart reads. Tapping the background or the close
 * button, or pressing Back, runs collapseMenu: it animates everything back, restores the anchor
 * and posts dismissRunnable to close once the animations have run. A source-button tap posts an
 * event through MenuItemClickListener and closes at once through hideMenu.
 */
package com.galbeto.multisite.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.module.dialog.DialogHost;
import com.galbeto.sdk.util.LayoutUtils;

public class AddPhotoMenuDialog extends DialogFragment implements DialogHost {

	/**
	 * Arc ends in degrees for spreadButtons. Screen y grows downward, so -270 puts the first
	 * button straight below the anchor and -90 puts the last straight above.
	 */
	private int startAngle = -270, endAngle = -90;
	/**
	 * Milliseconds for every button and dummyView animation, and also the delay before
	 * dismissRunnable closes the dialog.
	 */
	private int animDuration = 400;

	/**
	 * Set by showIn and dereferenced in onStart, collapseMenu and hideMenu, so it must be set
	 * before the dialog starts.
	 */
	private View anchorView;
	/**
	 * Animation targets: buttons grow to visibleScale when spread and shrink to hiddenScale, which
	 * is zero and so invisible, when reset or collapsed; the anchor shrinks to hiddenScale on
	 * entry and returns to anchorScale.
	 */
	private float visibleAlpha = 1;
	private float visibleScale = 1;
	private float hiddenScale = 0;
	private float anchorScale = 1;

	/** X position of the button we're anchoring to. */
	private int anchorX = 0;
	/** Y position of the button we're anchoring to. */
	private int anchorY = 0;

	/**
	 * Rotation a spread button reaches; hiddenRotation is where it starts and where it returns on
	 * collapse, half a turn away.
	 */
	private int itemRotation = 0;
	private int hiddenRotation = 180;

	private int closeRotation = 0;
	private int closeRotationOpen = 45;

	/**
	 * Recomputed by every animateAnchor call from the display size and the close button's width.
	 */
	private int scaleRatio;

	private ViewGroup buttonsRoot;
	private ImageView addPhotoButton;
	private View dummyView;

	/**
	 * Package-private so MenuItemClickListener can post to its event bus.
	 */
	DatingApplication application;

	private View.OnClickListener itemClickListener = new MenuItemClickListener(this);
	private View.OnClickListener toggleListener = new MenuToggleClickListener(this);
	/**
	 * Posted by collapseMenu so the dialog closes only after the collapse animation has had
	 * animDuration to run.
	 */
	private Runnable dismissRunnable = new DismissMenuRunnable(this);

	/**
	 * The Fullscreen theme is set only on Lollipop and later, which matches the version split in
	 * controlY.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		} else {
			setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
		}

		application = (DatingApplication) getContext().getApplicationContext();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.section_upload_photo_buttons_bn, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		makeWindowTransparent();
	}

	private void makeWindowTransparent() {
		// Transparent, undimmed window background
		Dialog dialog = getDialog();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().getAttributes().dimAmount = 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// anchorView is not saved with the instance state, so a recreated dialog would have no
		// anchor to lay out against.
		if (savedInstanceState != null) {
			// Don't restore this dialog on rotation
			dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		startEntryAnimation();
	}

	/**
	 * Runs on every onStart. layoutAtAnchor goes first because it sets anchorX and anchorY and
	 * sizes the close button, and spreadButtons and animateAnchor read those values.
	 */
	private void startEntryAnimation() {
		layoutAtAnchor(anchorView);
		spreadButtons();

		// Shrink the anchor button
		anchorView.animate()
				  .scaleX(hiddenScale)
				  .scaleY(hiddenScale)
				  .alpha(visibleAlpha)
				  .start();
	}

	/**
	 * resetButtons hides every source button before any animation runs; it reads anchorX and
	 * anchorY as they stand at this point.
	 */
	private void initViews(View view) {
		buttonsRoot = (ViewGroup) view.findViewById(R.id.upload_buttons_root);
		// Tapping outside the buttons closes the menu
		view.setOnClickListener(toggleListener);

		dummyView = view.findViewById(R.id.dummy);

		addPhotoButton = (ImageView) view.findViewById(R.id.button_add_photo_close);
		addPhotoButton.setOnClickListener(toggleListener);

		resetButtons();
		setButtonClickListeners();
	}

	/**
	 * show only commits a fragment transaction, so the anchor stored on the next line is in place
	 * before onStart runs.
	 */
	@Override
	public void showIn(FragmentManager manager, View anchor) {
		show(manager, getTag());
		anchorView = anchor;
	}

	@Override
	public boolean isShown() {
		return getDialog() != null && getDialog().isShowing();
	}

	/**
	 * true runs the animated collapseMenu and false closes at once through hideMenu; MenuDialog
	 * and MenuToggleClickListener both pass true.
	 */
	@Override
	public void setShown(boolean shown) {
		if (shown) {
			collapseMenu();
		} else {
			hideMenu();
		}
	}

	/**
	 * Places the close button and dummyView over the anchor through FrameLayout margins and the
	 * anchor's size; only the close button's top goes through controlY. The close button's width
	 * must be set before animateAnchor, which divides by it.
	 */
	private void layoutAtAnchor(View view) {
		int[] screenPos = new int[2];
		view.getLocationInWindow(screenPos);
		anchorX = screenPos[0];
		anchorY = screenPos[1];
		int buttonY = controlY(screenPos);
		FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) addPhotoButton.getLayoutParams();
		buttonParams.leftMargin = anchorX;
		buttonParams.topMargin = buttonY;
		buttonParams.width = view.getWidth();
		buttonParams.height = view.getHeight();

		FrameLayout.LayoutParams dummyParams = (FrameLayout.LayoutParams) dummyView.getLayoutParams();
		dummyParams.leftMargin = anchorX;
		dummyParams.topMargin = anchorY;
		dummyParams.width = view.getWidth();
		dummyParams.height = view.getHeight();

		animateAnchor(true);
	}

	// Before Lollipop the status bar height is subtracted from the close button's position
	private int controlY(int[] screenPos) {
		// Example: an anchor at y=600 with a 50px status bar gives 550 before Lollipop and 600
		// from Lollipop on.
		int startY;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			startY = anchorY;
		} else {
			anchorY = screenPos[1];
			startY = anchorY - LayoutUtils.getStatusBarHeight(application);
		}
		return startY;
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new MenuDialog(this, getActivity(), getTheme());
	}

	/**
	 * Scales dummyView about its centre between 1 and scaleRatio, growing it when forward and
	 * shrinking it otherwise. Example: a 1080x1920 display and a 120px button give 1920*2/120 =
	 * 32, with integer division dropping any remainder; setFillAfter keeps the final scale after
	 * the animation ends.
	 */
	private void animateAnchor(boolean forward) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int maxDimen = dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels;
		scaleRatio = maxDimen * 2 / addPhotoButton.getLayoutParams().width;

		int inInt = forward ? 1 : scaleRatio;
		int outInt = forward ? scaleRatio : 1;

		ScaleAnimation anim = new ScaleAnimation(
				inInt,
				outInt,
				inInt,
				outInt,
				Animation.RELATIVE_TO_SELF,
				0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f
		);
		anim.setDuration(animDuration);
		anim.setFillAfter(true);
		dummyView.startAnimation(anim);
	}

	private void setButtonClickListeners() {
		for (int i = 0; i < buttonsRoot.getChildCount(); i++) {
			buttonsRoot.getChildAt(i).setOnClickListener(itemClickListener);
		}
	}

	/**
	 * Buttons get full alpha but zero scale, so they stay invisible until spreadButtons scales
	 * them up.
	 */
	private void resetButtons() {
		for (int i = 0; i < buttonsRoot.getChildCount(); i++) {
			View buttonView = buttonsRoot.getChildAt(i);

			buttonView.setAlpha(visibleAlpha);
			buttonView.setRotation(hiddenRotation);
			buttonView.setScaleX(hiddenScale);
			buttonView.setScaleY(hiddenScale);

			// Start from the anchor position
			buttonView.setTranslationX(anchorX);
			buttonView.setTranslationY(anchorY);
		}

		addPhotoButton.setRotation(hiddenRotation);
		addPhotoButton.setAlpha(visibleAlpha);
	}

	/**
	 * Places the buttons at equal angle steps on a circle of radius dist around the anchor.
	 * Example: four buttons give a step of 180/3 = 60, at -270, -210, -150 and -90 degrees, which
	 * is below, lower left, upper left and above. buttonsRoot needs at least two children, because
	 * the step divides by buttonCount - 1.
	 */
	private void spreadButtons() {
		buttonsRoot.setVisibility(View.VISIBLE);
		int dist = getResources().getDimensionPixelSize(R.dimen.BnProfile_UploadButtons_Radius);
		int buttonCount = buttonsRoot.getChildCount();

		int stepAngle = Math.abs(startAngle - endAngle) / (buttonCount - 1);

		for (int i = 0; i < buttonCount; ++i) {
			View buttonView = buttonsRoot.getChildAt(i);
			final double angleInRadians = Math.toRadians(startAngle + i * stepAngle);

			float offsetX = (float) (dist * Math.cos(angleInRadians));
			float offsetY = (float) (dist * Math.sin(angleInRadians));

			animateButton(buttonView, anchorX + offsetX, anchorY + offsetY, visibleScale, anchorScale, itemRotation);
		}
		// Rotate the close button into place
		animateButton(addPhotoButton, 0, 0, visibleScale, anchorScale, closeRotation);
	}

	/**
	 * The dialog stays open for animateDuration through the posted dismissRunnable, so the
	 * collapse is visible before the window goes.
	 */
	public void collapseMenu() {
		int buttonCount = buttonsRoot.getChildCount();

		for (int i = 0; i < buttonCount; i++) {
			View button = buttonsRoot.getChildAt(i);
			animateButton(button, anchorX, anchorY, visibleAlpha, hiddenScale, hiddenRotation);
		}

		buttonsRoot.postDelayed(dismissRunnable, animDuration);
		animateAnchor(false);

		// Restore the anchor button's scale
		anchorView.animate()
				  .scaleX(anchorScale)
				  .scaleY(anchorScale)
				  .alpha(visibleScale)
				  .start();

		// Shrink and rotate the close button
		animateButton(addPhotoButton, 0, 0, visibleAlpha, hiddenScale, closeRotationOpen);
	}

	/**
	 * Closes without animating; dismissAllowingStateLoss lets it run even after the host's state
	 * has been saved.
	 */
	public void hideMenu() {
		// Restore the anchor button's scale
		anchorView.setScaleX(anchorScale);
		anchorView.setScaleY(anchorScale);

		dismissAllowingStateLoss();
	}

	/**
	 * All six properties move together; AnticipateOvershootInterpolator pulls back first and
	 * overshoots the target before settling.
	 */
	private void animateButton(View v, float translationX, float translationY, float alpha, float scale, int rotation) {
		v.animate()
		 .alpha(alpha)
		 .translationX(translationX)
		 .translationY(translationY)
		 .rotation(rotation)
		 .scaleX(scale)
		 .scaleY(scale)
		 .setDuration(animDuration)
		 .setInterpolator(new AnticipateOvershootInterpolator())
		 .start();
	}
}
