/*
 * A side-menu banner container that rebuilds its one banner from the current user's state. Each
 * constructor runs init, which builds a banner at once only when payments are available. After
 * that, refresh runs on BannerRefreshEvent or PaymentChangedEvent, which arrive only while the
 * view is attached and registered on the app event bus. refresh clears the children and the click
 * listener, asks resolveBannerType which kind to show, and then inflates a membership or features
 * layout or adds a remarketing image. Clicks come back through the two listener classes to
 * onMembershipClick or onFeaturesClick, which open the side-menu payment zone.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.multisite.R;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.events.BannerRefreshEvent;
import com.galbeto.sdk.event.OpenPaymentEvent;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.manager.PaymentManager;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingPlacement;

import tn.network.core.models.data.profile.Gender;

public class SideBanner extends RelativeLayout {

	protected DatingApplication app;
	protected PaymentManager paymentManager;
	/**
	 * Created once for each view and reattached on every refresh that adds a features banner.
	 */
	protected View.OnClickListener featuresClickListener = new FeaturesClickListener(this);
	protected BannerImageView bannerImage;
	protected View.OnClickListener membershipClickListener = new FullMembershipClickListener(this);

	public SideBanner(Context context) {
		super(context);
		init(context);
	}

	public SideBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SideBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	protected void init(Context context) {
		// The cast needs the application context to be a DatingApplication; with any other type it
		// throws ClassCastException.
		app = (DatingApplication) context.getApplicationContext();
		if (app.getPaymentManager().isPaymentAvailable()) {
			refresh();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Unregistering first means repeated attaches leave a single registration before the
		// onEvent methods are subscribed.
		app.getEventBus().unregister(this);
		app.getEventBus().register(this);
		// paymentManager is set only here, so onFeaturesClick and openPaymentZone depend on the
		// view having been attached.
		paymentManager = app.getPaymentManager();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		app.getEventBus().unregister(this);
	}

	protected void refresh() {
		// Drops the previous banner and its click listener before one of the three kinds is added,
		// so refreshes never stack banners.
		removeAllViews();
		setOnClickListener(null);

		// For EMPTY, the container stays empty and has no click listener, because both were
		// cleared just above.
		switch (resolveBannerType()) {
		case MEMBERSHIP:
			addMembershipBanner();
			break;
		case REMARKETING:
			addRemarketingBanner();
			break;
		case FEATURES:
			addFeaturesBanner();
			break;

		case EMPTY:
		default:
			break;
		}
	}

	protected void addMembershipBanner() {
		// Because this is the root, inflate attaches the layout and returns this container, so the
		// background lookup searches the whole banner.
		View view = inflate(getContext(), getMembershipLayout(), this);

		// The whole container is made clickable, not only the inflated child.
		setOnClickListener(membershipClickListener);

		// refresh calls this only after resolveBannerType has found a current user. MALE picks the
		// male selector, and any other gender picks the female one.
		setBackgroundSelector(view, app.getUserManager().getCurrentUser().getGender().equals(Gender.MALE) ?
				R.color.bg_banner_payment_page_male_selector
				: R.color.bg_banner_payment_page_female_selector);
	}

	protected int getMembershipLayout() {
		return LayoutIds.banner_membership;
	}

	protected void addRemarketingBanner() {
		// A new image view is made on each refresh; the field keeps only the latest one, and no
		// click listener is set for it.
		bannerImage = new BannerImageView(getContext());
		bannerImage.setAdjustViewBounds(true);

		addView(bannerImage);
		app.getRemarketingManager().attach(bannerImage, RemarketingPlacement.MENU);
	}

	protected void addFeaturesBanner() {
		View view = inflate(getContext(), getFeaturesLayout(), this);

		setOnClickListener(featuresClickListener);

		setBackgroundSelector(view, app.getUserManager().getCurrentUser().getGender().equals(Gender.MALE) ?
				R.color.bg_banner_buy_features_male_selector
				: R.color.bg_banner_buy_features_female_selector);
	}

	protected int getFeaturesLayout() {
		return LayoutIds.banner_buy_features;
	}

	private void setBackgroundSelector(View view, int selectorColor) {
		// A layout without banner_background keeps its default image; if one is found, it must be
		// an ImageView or the cast fails.
		ImageView bannerBackground = (ImageView) view.findViewById(R.id.banner_background);
		if (bannerBackground != null) {
			bannerBackground.setImageResource(selectorColor);
		}
	}

	protected void onMembershipClick() {
		// Tracks the open through the app's payment manager, then posts the open event, then shows
		// the payment zone.
		if (canShowPayment()) {
			app.getPaymentManager().trackOpen(Label.PAYMENT_LEFT_MENU_FULL_MEMBERSHIP);
			app.getEventBus().post(OpenPaymentEvent.create());
			openPaymentZone();
		}
	}

	protected void onFeaturesClick() {
		// The analytics event is sent on every click, before the payment check.
		app.getAnalyticsTracker().trackEvent(Category.PAYMENT, Action.OPEN, Label.LEFT_MENU);
		if (canShowPayment()) {
			app.getEventBus().post(OpenPaymentEvent.create());
			openPaymentZone();

			paymentManager.trackOpen(Label.PAYMENT_LEFT_MENU_FEATURES);
		}
	}

	public void onEvent(BannerRefreshEvent e) {
		refresh();
	}

	public void onEvent(PaymentChangedEvent e) {
		refresh();
	}

	private boolean canShowPayment() {
		// Always returns true, so both click handlers always open payment.
		return true;
	}

	private void openPaymentZone() {
		paymentManager.showPayment(PaymentZone.SIDE_MENU);
	}

	// Unpaid users see the membership banner, paid users the remarketing or features banner
	protected BannerType resolveBannerType() {
		// A missing user gives EMPTY, so no add method reads a null user.
		if (app.getUserManager().getCurrentUser() == null) {
			return BannerType.EMPTY;
		}

		// Example: a paid user with remarketing inactive reaches isFeaturesEnabled, which is true
		// here, so FEATURES is chosen.
		return !app.getUserManager().getCurrentUser().isPaid() ? BannerType.MEMBERSHIP
				: app.getRemarketingManager().isActive() ? BannerType.REMARKETING
						: isFeaturesEnabled() ? BannerType.FEATURES : BannerType.EMPTY;
	}
	
	/**
	 * A subclass returning false makes paid users without active remarketing see EMPTY.
	 */
	protected boolean isFeaturesEnabled(){
		return true;
	}
}
