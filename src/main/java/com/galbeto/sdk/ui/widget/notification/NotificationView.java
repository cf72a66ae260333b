/*
 * Base notification banner: construction inflates a container, swaps its ViewStub for the
 * subclass's layout and binds the child views. bindNotification stores the data and renders the
 * sender's profile, or, when the profile is unknown, registers for GetUserInfoMsAction, requests
 * it and renders once onMsServerAction finds it. Clicking the content posts a click event and
 * slides out; the close button only slides out. Subclasses supply renderProfile and
 * renderNotification.
 */
package com.galbeto.sdk.ui.widget.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.model.NotificationData;
import com.galbeto.sdk.ui.widget.UserBasePhotoLayout;

import de.greenrobot.event.EventBus;
import tn.multisite.api.actions.GetUserInfoMsAction;
import tn.network.core.models.data.profile.Profile;

public abstract class NotificationView extends FrameLayout {
	
	protected DatingApplication app;
	protected EventBus eventBus;
	protected ImageView closeButton;
	protected ImageView iconView;
	protected TextView bodyView;
	protected TextView titleView;
	protected UserBasePhotoLayout photoLayout;
	
	private View.OnClickListener closeListener;
	private View.OnClickListener stubClickListener;
	/**
	 * Last bound data, read by StubClickListener and by onMsServerAction once the profile arrives.
	 */
	protected NotificationData notificationData;
	
	/**
	 * Given only to the slide-out animation; null means no callbacks.
	 */
	protected Animation.AnimationListener animationListener;
	
	
	public NotificationView(Context context) {
		super(context);
		initialize(context);
	}


	public NotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}


	public NotificationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}
	
	public void setAnimationListener(Animation.AnimationListener l){
		this.animationListener = l;
	}

	
	private void initialize(Context context) {
		// Listeners must exist before setupStub and bindViews attach them.
		closeListener = new CloseClickListener(this);
		stubClickListener = new StubClickListener(this);
		// The application object must be a DatingApplication or this cast throws.
		this.app = (DatingApplication) context.getApplicationContext();
		this.eventBus = app.getEventBus();
		// Adds the container layout holding the ViewStub that setupStub needs.
		inflate(context, LayoutIds.notification_container, this);
		setupStub();
	}
	
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setupStub();
	}


	/**
	 * Replaces the ViewStub with getStubLayout's layout, makes the inflated root the click target,
	 * then binds child views, which exist only after inflation.
	 */
	protected void setupStub() {
		ViewStub stub = (ViewStub) findViewById(R.id.notification_view);
		stub.setLayoutResource(getStubLayout());
		stub.inflate().setOnClickListener(stubClickListener);
		bindViews();
	}
	
	
	protected void bindViews() {
		closeButton = (ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(closeListener);
		iconView = (ImageView) findViewById(R.id.icon);
		bodyView = (TextView) findViewById(R.id.text);
		titleView = (TextView) findViewById(R.id.screenname);
		photoLayout = (UserBasePhotoLayout) findViewById(R.id.user_notification_photo);
	}
	
	
	protected int getStubLayout() {
		return LayoutIds.notification_base;
	}

	/** slides the notification view in from the top */
	public void animateIn() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
		// Entry lasts 500 ms and decelerates into place.
		animation.setDuration(500);
		animation.setInterpolator(new DecelerateInterpolator());
		startAnimation(animation);
	}


	/** slides the notification view out to the left, reporting to the animation listener */
	public void animateOut() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
		animation.setDuration(600);
		// Keeps the final off-screen position after the animation ends.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(animationListener);
		startAnimation(animation);
	}


	/**
	 * Bind notification data to the view
	 * <p/>
	 * NB: the sender's profile is rendered at once if it is already known, otherwise
	 * it is requested and rendered when it arrives
	 */
	public void bindNotification(NotificationData notification) {
		notificationData = notification;
		// profile data
		String senderId = notification.getSenderId();
		// A missing id or "0" means no sender, so only the notification is rendered.
		if (senderId != null && !senderId.equals("0")) {
			Profile user = app.getUserManager().getProfile(senderId);
			if (user == null) {
				// Placeholder profile carrying just the id, marked not initialised until the
				// server answers.
				user = app.getUserManager().createProfile();
				user.setId(senderId);
				user.setInited(false);
				// The view registers before sending the request, so onMsServerAction can receive
				// the response.
				app.getConfigManager().register(this, GetUserInfoMsAction.class);
				app.getConfigManager().requestUserInfo(senderId, "NotificationView.bindUser");
			}else{
				renderProfile(user);
			}
		}
		// Always after renderProfile, so notification text overrides the profile's.
		renderNotification(notification);
	}

	/**
	 * The requested profile arrived: the sender is shown now.
	 */
	public void onMsServerAction(GetUserInfoMsAction action) {
		// Looks the sender up again instead of reading the action; the view stays registered until
		// this finds a profile.
		Profile user = app.getUserManager().getProfile(notificationData.getSenderId());
		if (user != null) {
			app.getConfigManager().unregister(this);
			renderProfile(user);
			// Re-applied because renderProfile may have overwritten the title.
			renderNotification(notificationData);
		}
	}

	protected abstract void renderProfile(Profile user);

	protected abstract void renderNotification(NotificationData notification);

}
