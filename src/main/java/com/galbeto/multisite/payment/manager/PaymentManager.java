/*
 * Routes requests to open payment screens and reacts to purchase results. Which screen opens
 * depends on resource flags, on whether the current user has paid, on the fixed payment method and
 * on the user's payment type. The two dialog callbacks in this package call back into the
 * package-level helpers. The single lazily built instance registers itself with the event bus and
 * with the config manager, so `onEvent` and both `onMsServerAction` overloads receive results. A
 * purchase result triggers a status request; a charged status marks the user paid; a recurring
 * purchase also fetches the last order, which is reported through AppsFlyer. A rotating cursor
 * over buyable features also feeds the banner checks.
 */
package com.galbeto.multisite.payment.manager;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.FeatureFlagIds;
import com.galbeto.multisite.R;
import com.galbeto.multisite.manager.ConfigManager;
import com.galbeto.multisite.manager.UserManager;
import com.galbeto.multisite.payment.factory.InAppFragmentFactory;
import com.galbeto.multisite.payment.model.PaymentData;
import com.galbeto.multisite.payment.model.PurchaseInfo;
import com.galbeto.multisite.ui.FragmentMediator;
import com.galbeto.multisite.ui.activity.PaymentActivity;
import com.galbeto.multisite.ui.activity.PaymentActivityNew;
import com.galbeto.multisite.ui.dialogs.PaymentDialogListener;
import com.galbeto.sdk.events.PaymentChangedEvent;
import com.galbeto.sdk.manager.BasePaymentManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.model.payment.StartPaymentInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.multisite.api.actions.GetLastSuccessfulOrderMsAction;
import tn.multisite.api.actions.GetMembershipPaymentStatusMsAction;
import tn.multisite.api.data.Feature;
import tn.multisite.api.data.PaymentOrderMs;
import tn.multisite.api.data.PaymentStatusMs;
import tn.multisite.api.data.PaymentType;
import tn.multisite.api.data.ProfileMs;
import tn.network.core.models.data.profile.Profile;

public class PaymentManager extends BasePaymentManager {

    /**
     * Built on the first `getInstance` call; contexts passed to later calls are ignored.
     */
    private static PaymentManager instance;

	/**
	 * Fixed once by `chooseMethod` at construction, so flipping the flags later has no effect on
	 * this instance.
	 */
	protected final PaymentMethod paymentMethod;
	protected DatingApplicationMS application;
	protected FragmentMediator mediator;
	protected boolean bannerEnabled;
	protected ConfigManager serverEvents;
    protected UserManager userManager;
	/**
	 * Cursor for `nextFeature`. It becomes null once a full pass finds nothing buyable.
	 */
	private Feature selectedFeature = Feature.FREE_TO_COMMUNICATE;
	/**
	 * The list order is the rotation order used by `nextFeature`. `Arrays.asList` gives a
	 * fixed-size list.
	 */
	private final List<Feature> features = Arrays.asList(Feature.VIP_IN_SEARCH, Feature.FREE_TO_COMMUNICATE);
	/**
	 * Read once and put into every `PaymentData` built by `createPaymentData`.
	 */
	private String inAppToken;

    protected PaymentManager(Context context) {
        application = (DatingApplicationMS) context.getApplicationContext();
        userManager = application.getUserManager();
        // Registration happens once per instance, and it is what routes `PurchaseInfo` events to
        // `onEvent`.
        application.getEventBus().register(this);
		inAppToken = application.getResources().getString(R.string.inapp_token);
        paymentMethod = chooseMethod(context);
		mediator = application.getFragmentMediator();
		serverEvents = application.getConfigManager();
		// Results of these two action types arrive at the matching `onMsServerAction` overloads.
		serverEvents.register(this, GetLastSuccessfulOrderMsAction.class, GetMembershipPaymentStatusMsAction.class);
		bannerEnabled = application.getResources().getBoolean(FeatureFlagIds.feature_banner_enabled);
    }

	public static PaymentManager getInstance(Context context) {
		if(instance == null) {
			instance = new PaymentManager(context);
		}
		return instance;
	}

	public boolean canHandle(PaymentDialogListener dialog) {
		// Always false, whatever dialog is passed.
		return false;
	}

	@Override
	public boolean hasMembership() {
		// Until autologin answers there is no current user, who is then not paid.
		return userManager.getCurrentUser() != null && userManager.getCurrentUser().isPaid();
	}

	@Override
	public boolean hasFeatures() {
		// True only when no entry of `getFeatures` is available to buy for the current user.
		return !hasBuyableFeature();
	}

	@Override
	public void setPaymentZone(PaymentZone zone) {
		serverEvents.setPaymentZone(zone);
	}

	@Override
	public void showVipConnect() {
		showFeaturePayment(Feature.VIP_CONNECT, PaymentZone.FEATURE_DIALOG);
	}

    public void showPaymentForProfile(PaymentZone zone, Profile profile) {
        // `profile` must be non-null, because its id is read directly.
        showPaymentForUser(zone, profile.getId());
    }

    @Override
    public void showPayment(PaymentZone zone) {
        // The cast ties the null user id to the `String` overload.
        showPaymentForUser(zone, (String)null);
    }

    @Override
    public void trackOpen(GATracking.Label label) {
        application.getAnalyticsTracker().trackEvent(GATracking.Category.PAYMENT, GATracking.Action.OPEN, label);
    }

    @Override
    public void showPaymentForUser(PaymentZone zone, String userId) {
        // Unpaid users with the new-screen flag get the new activity. Otherwise `CHOOSE` asks
        // through a dialog, and `WEB` or `IN_APP` go straight to the payment fragment.
        if(!openNewPaymentScreen(zone, userId)) {
            if(paymentMethod == PaymentMethod.CHOOSE) {
                application.getDialogHelper().showPaymentMethodDialog(new PaymentScreenCallback(this, zone, userId));
            } else {
                mediator.showPaymentFragment(zone, userId);
            }
        }
    }

    private boolean openNewPaymentScreen(PaymentZone zone, String userId) {
        // Dereferences the current user, so unlike `hasMembership` this needs a logged-in user.
        boolean showNewPaymentScreen =
                !application.getUserManager().getCurrentUser().isPaid()
                        && application.getResources().getBoolean(FeatureFlagIds.is_new_payment_screen);
        if(showNewPaymentScreen) {
            // Mutates the caller's zone object before it is stored and sent.
            zone.setUserId(userId);
            serverEvents.setPaymentZone(zone);
            StartPaymentInfo startInfo = new StartPaymentInfo(zone, userId);
            Intent paymentActivityStart = new Intent(application, PaymentActivityNew.class);
            paymentActivityStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // A null feature means a membership payment rather than a feature payment.
            PaymentData paymentData = createPaymentData(null);
            InAppFragmentFactory fragmentFactory = createFragmentFactory(startInfo);
            paymentActivityStart.putExtra(PaymentData.class.getName(), paymentData);
            paymentActivityStart.putExtra(StartPaymentInfo.class.getSimpleName(), startInfo);
            paymentActivityStart.putExtra(InAppFragmentFactory.class.getName(), fragmentFactory);
            application.startActivity(paymentActivityStart);
        }
        return showNewPaymentScreen;
    }

    public void showFeaturePayment(Feature feature, PaymentZone zone) {
        ProfileMs profile = application.getUserManager().getCurrentUser();
        // `WAP` always starts directly; `GW` does so only when the method is `CHOOSE`. Any other
        // case opens the dialog, whose callback sets the type and then starts the activity. For
        // example, `GW` with `WEB` leads to the dialog.
        if((PaymentType.GW.equals(profile.getPaymentType()) && paymentMethod == PaymentMethod.CHOOSE) || PaymentType.WAP.equals(profile.getPaymentType())) {
            startPaymentActivity(feature, zone);
        } else {
            application.getDialogHelper().showPaymentMethodDialog(new PaymentTypeCallback(this, profile, feature, zone));
        }
    }

    /**
     * Package-private so that `PaymentTypeCallback` can call it. Unlike `openNewPaymentScreen`, it
     * takes the user id from the current profile and also passes the zone as an extra.
     */
    void startPaymentActivity(Feature feature, PaymentZone zone) {
        Profile profile = application.getUserManager().getCurrentUser();
        zone.setUserId(profile.getId());
        serverEvents.setPaymentZone(zone);
        StartPaymentInfo startInfo = new StartPaymentInfo(zone, profile.getId());
        Intent paymentActivityStart = new Intent(application, PaymentActivityNew.class);
        paymentActivityStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PaymentData paymentData = createPaymentData(feature);
        InAppFragmentFactory fragmentFactory = createFragmentFactory(startInfo);
        paymentActivityStart.putExtra(PaymentData.class.getName(), paymentData);
        paymentActivityStart.putExtra(StartPaymentInfo.class.getSimpleName(), startInfo);
        paymentActivityStart.putExtra(InAppFragmentFactory.class.getName(), fragmentFactory);
        paymentActivityStart.putExtra(PaymentZone.class.getName(), zone);
        application.startActivity(paymentActivityStart);
    }

    protected PaymentData createPaymentData(Feature feature) {
        // The current user's login goes into `PaymentData` as its origin value.
        String dialogFrom = application.getUserManager().getCurrentUser().getLogin();
        return new PaymentData(paymentMethod, inAppToken, dialogFrom, feature);
    }

    protected InAppFragmentFactory createFragmentFactory(StartPaymentInfo startInfo) {
        return new InAppFragmentFactory(startInfo);
    }

    protected void openWebPaymentActivity(PaymentData paymentData, InAppFragmentFactory fragmentFactory) {
        // The payment type is always `GW` here, whatever the `paymentMethod` is.
        Intent paymentActivityStart = new Intent(application, PaymentActivity.class);
        paymentActivityStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        paymentActivityStart.putExtra(PaymentType.class.getName(), PaymentType.GW);
        paymentActivityStart.putExtra(PaymentData.class.getName(), paymentData);
        paymentActivityStart.putExtra(InAppFragmentFactory.class.getName(), fragmentFactory);
        application.startActivity(paymentActivityStart);
    }

    private PaymentMethod chooseMethod(Context context) {
        // Precedence is `CHOOSE`, then `WEB`, then `IN_APP`, with `WEB` as the fallback. For
        // example, `choose` false, `web` false and `in_app` true gives `IN_APP`; all three true
        // gives `CHOOSE`; all false gives `WEB`.
        return
                context.getResources().getBoolean(FeatureFlagIds.payment_method_choose) ?
                        PaymentMethod.CHOOSE :
                        context.getResources().getBoolean(FeatureFlagIds.payment_method_web) ?
                                PaymentMethod.WEB :
                                context.getResources().getBoolean(FeatureFlagIds.payment_method_in_app) ?
                                        PaymentMethod.IN_APP :
                                        PaymentMethod.WEB;
    }

    /**
     * Any purchase result clears the pending state and asks the server for the payment status.
     * Only recurring ones fetch the last order, which leads to AppsFlyer tracking, and record
     * completion in preferences.
     */
    public void onEvent(PurchaseInfo purchase) {
        serverEvents.setPaymentPending(false);
        serverEvents.request(new GetMembershipPaymentStatusMsAction());
		if(purchase.isRecurring()) {
			serverEvents.requestLastSuccessfulOrder();
			application.getProfileManager().setPurchaseCompleted(true);
		}
    }

	/**
	 * Expects a non-empty list. Entries after current are checked circularly, current itself last.
	 * With current -1 (not found), every entry is checked from index 0.
	 */
	private Feature nextAvailableFeature(List<Feature> list, int current) {
		// Every entry is judged against this one profile snapshot.
		ProfileMs profile = application.getUserManager().getCurrentUser();

		// Walk the list circularly, stopping at the starting one
		int stopIndex = current >= 0 ? current : list.size() - 1;

		Feature feature;
		do {
			// The modulo wraps the index. With size 2 and current 1, this goes to 0, then 1, and
			// stops at `stopIndex` 1.
			current = (current + 1) % list.size();
			feature = list.get(current);
			if(feature.isAvailableToBuy(profile)) {
				return feature;
			}
		} while(current != stopIndex);

		// No feature is available
		return null;
	}

	/**
	 * Overridable list that both `nextFeature` and `hasBuyableFeature` read. If an override omits
	 * the selected feature, `indexOf` gives -1 and a full pass from index 0 follows.
	 */
	protected List<Feature> getFeatures() {
		return features;
	}

	public Feature nextFeature() {
		List<Feature> features = getFeatures();
		// Starting at FREE_TO_COMMUNICATE (index 1), the first call checks VIP_IN_SEARCH first. A
		// null result makes the next call start after index 0.
		int current = selectedFeature != null ? features.indexOf(selectedFeature) : 0;
		// Stored even when null, which resets where the next call starts.
		selectedFeature = nextAvailableFeature(features, current);
		return selectedFeature;
	}

	public boolean isBannerShown() {
		ProfileMs profile = application.getUserManager().getCurrentUser();
		// All three must hold: the flag is on, the user has paid, and at least one listed feature
		// can still be bought.
		return bannerEnabled && profile.isPaid() && hasBuyableFeature();
	}

	public boolean isBannerAvailable() {
		ProfileMs profile = application.getUserManager().getCurrentUser();
		// Same test as `isBannerShown`.
		return bannerEnabled && profile.isPaid() && hasBuyableFeature();
	}

	private boolean hasBuyableFeature() {
		ProfileMs profile = application.getUserManager().getCurrentUser();
		for(Feature feature : getFeatures()) {
			if(feature.isAvailableToBuy(profile)) {
				return true;
			}
		}
		// Also reached when `getFeatures` is empty.
		return false;
	}

    /**
     * A charged payment makes an unpaid member paid: the user is read again and the change told.
     */
    public void onMsServerAction(GetMembershipPaymentStatusMsAction action) {
        // The `hasMembership` check keeps an already paid user from triggering another refresh and
        // event.
        if (action.isSuccess() && action.getResponse().getData() != null
                && action.getResponse().getData().getStatus() == PaymentStatusMs.Status.CHARGED && !hasMembership()) {
            // Setting the local flag first means `hasMembership` is already true when the refresh
            // runs and the event is posted.
            userManager.getCurrentUser().setPaid(true);
            application.getSessionController().refreshData();
            application.getEventBus().post(new PaymentChangedEvent());
        }
    }

    public void onMsServerAction(GetLastSuccessfulOrderMsAction action) {
        if(action.isSuccess()) {
            PaymentOrderMs order = action.getResponse().getData();
            // A successful response with no order tracks nothing.
            if(order != null) {
                Map<String, Object> values = new HashMap<>();
                values.put("af_revenue", order.getAmount());
                values.put("af_date_a", order.getDate());
                values.put("af_content_id", order.getTransactionId());
                values.put("af_currency", order.getCurrency());
                // The four values are copied from the order into the purchase event sent to
                // AppsFlyer.
                AppsFlyerLib.getInstance().trackEvent(application, "af_purchase", values);
            }
        }
    }
}
