/*
 * Runs the payment as a chain of server answers. onCreate requests the package list, and its
 * answer starts the billing helper. A PackagesInfo event then shows the list through the factory's
 * fragment, and a selection opens a server order. The store purchase is recorded with
 * UpdatePurchaseMsAction, and managed items are consumed before completing. The state shared along
 * the chain is packages, orderId and the purchases map, each filled by one step and read by a
 * later one. Any failure goes through onPurchaseFailed, which declines an open order and shows the
 * fail screen.
 */
package com.galbeto.multisite.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galbeto.multisite.DatingApplicationMS;
import com.galbeto.multisite.R;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.multisite.manager.AnalyticsManagerMS;
import com.galbeto.multisite.payment.billing.BillingHelper;
import com.galbeto.multisite.payment.factory.InAppFragmentFactory;
import com.galbeto.multisite.payment.manager.PaymentPreferences;
import com.galbeto.multisite.payment.model.PackagesInfo;
import com.galbeto.multisite.payment.model.PaymentData;
import com.galbeto.multisite.payment.model.Purchase;
import com.galbeto.multisite.payment.model.PurchaseInfo;
import com.galbeto.multisite.payment.catalog.PaymentCatalog;
import com.galbeto.multisite.payment.ui.inapp.MembershipSelectListener;
import com.galbeto.multisite.payment.ui.inapp.PaymentFailFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentFailListener;
import com.galbeto.multisite.payment.ui.inapp.PaymentFeaturesFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentMethodFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentSuccessListener;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.util.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import tn.multisite.api.actions.DeclinePurchaseMsAction;
import tn.multisite.api.actions.GetAndroidInAppPackagesMsAction;
import tn.multisite.api.actions.InitPurchaseMsAction;
import tn.multisite.api.actions.SendBillingErrorDataMsAction;
import tn.multisite.api.actions.UpdatePurchaseMsAction;
import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PackageType;
import tn.multisite.api.data.Packages;
import tn.multisite.api.data.PaymentType;

/**
 * The store payment: loads the site's packages, keeps those the store sells, shows them, buys the
 * chosen one through the billing helper and reports the purchase to the server. The payment
 * fragments are made by the factory the caller handed in.
 */
public class PaymentActivity extends BaseActivity implements MembershipSelectListener, PaymentFailListener, PaymentSuccessListener {

    public static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * Passed to the billing helper when the purchase launches; the store's result comes back
     * through onActivityResult with this code.
     */
    static final int PURCHASE_REQUEST_CODE = 10001;

    DatingApplicationMS application;
    BillingHelper billingHelper;
    /**
     * Read from the intent in initState. It supplies the billing token, the user key used as the
     * purchase payload, and the feature that decides which list is shown.
     */
    PaymentData paymentParams;
    InAppFragmentFactory paymentInfoProvider;
    AnalyticsManagerMS paymentTracker;
    protected Packages packages;
    protected PaymentType defaultPaymentType;
    /**
     * Store purchases waiting for the server, keyed by package id; each is held from
     * processPurchase until the server's answer removes it.
     */
    private final Map<String, Purchase> purchases = new HashMap<>();
    private boolean paymentSuccess;
    /**
     * Set when the server opens an order and sent with the purchase record. It is cleared once a
     * decline is sent, so an order is declined at most once.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (DatingApplicationMS) getApplication();
        paymentTracker = (AnalyticsManagerMS) application.getAnalyticsTracker();
        setContentView(getLayoutId());
        // The intent is read before registering and before the packages request, because the
        // answers need paymentParams and the factory.
        initPaymentType();
        initState(savedInstanceState);
        initViews();
        EventBus.getDefault().register(this, PackagesInfo.class);
        // Registered before the request goes out, so its answer can't arrive unheard.
        application.getConfigManager().register(this, GetAndroidInAppPackagesMsAction.class, InitPurchaseMsAction.class, UpdatePurchaseMsAction.class);
        application.getConfigManager().request(new GetAndroidInAppPackagesMsAction());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        application.getConfigManager().unregister(this);
        if (billingHelper != null) {
            // Nulling the helper makes onActivityResult fall through to the default handling after
            // disposal.
            billingHelper.dispose();
            billingHelper = null;
        }
        // A payment made on the web page changes the user: it is loaded again.
        if (paymentSuccess) {
            application.getSessionController().refreshData();
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return LayoutIds.activity_payment;
    }

    protected void initPaymentType() {
        defaultPaymentType = (PaymentType) getIntent().getSerializableExtra(PaymentType.class.getName());
    }

    protected void initState(Bundle savedInstanceState) {
        paymentParams = getIntent().getParcelableExtra(PaymentData.class.getName());
        paymentInfoProvider = getIntent().getParcelableExtra(InAppFragmentFactory.class.getName());
    }

    protected void initViews() {
        findViewById(R.id.payment_back).setOnClickListener(new BackButtonListener(this));
    }

    public void onMsServerAction(GetAndroidInAppPackagesMsAction action) {
        // A failed call, a missing response and empty data all count as failure; -1 marks a
        // failure that doesn't come from the store.
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            onPackagesLoaded(action.getResponse().getData());
        } else {
            reportBillingError("Packages not loaded", null);
            onPurchaseFailed(-1, null, null, null);
        }
    }

    /**
     * The store is asked which of the packages it sells; the answer comes as PackagesInfo.
     */
    protected void onPackagesLoaded(Packages packages) {
        this.packages = packages;
        // Needs paymentParams, so initState must have run first; the listener gets the packages to
        // check against the store.
        billingHelper = new BillingHelper(this, paymentParams.billingSecurityToken);
        billingHelper.startSetup(new BillingSetupListener(this, packages));
    }

    public void onEvent(PackagesInfo info) {
        displayPackages(info.packages);
    }

    protected void displayPackages(Packages packages) {
        PackageType type = getPackageType(packages);
        // When the payment data carries a feature, feature packages are shown, otherwise
        // memberships; either way the package type comes from the server's packages.
        List<Membership> list = isFeaturePayment(paymentParams) ? packages.getFeatureList() : packages.getMembershipList();
        showFragment(paymentInfoProvider.createFragment(this, type, createArguments(list, type)), false);
    }

    protected PackageType getPackageType(Packages packages) {
        return packages.getType();
    }

    protected void showFeature(String featureId) {
        // The promo type is fixed here, and feature_id tells the fragment which feature to open
        // on.
        Bundle args = createArguments(packages.getFeatureList(), PackageType.FEATURE_PACKAGE_PROMO);
        args.putString("feature_id", featureId);
        showFragment(PaymentFeaturesFragment.newFeaturesInstance(args), true);
    }

    protected void showPaymentMethods() {
        // Added to the back stack, like the feature screen, so back returns to the package list.
        showFragment(PaymentMethodFragment.newInstance(createArguments(packages.getMembershipList(), getPackageType(packages))), true);
    }

    private Bundle createArguments(List<Membership> memberships, PackageType type) {
        Bundle args = new Bundle();
        // A null list becomes an empty one, and the list is copied because the bundle only takes
        // an ArrayList. The payment zone is passed through from the intent unchanged.
        args.putParcelableArrayList("members", memberships != null ? new ArrayList<>(memberships) : new ArrayList<Membership>());
        args.putSerializable("type", type);
        args.putSerializable(PaymentZone.class.getName(), getIntent().getSerializableExtra(PaymentZone.class.getName()));
        return args;
    }

    protected void showFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.inapp_payment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allowing state loss lets server answers that arrive after the state is saved still
        // switch screens.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The server opens an order for the membership first; then it is bought from the store, with
     * the user key as the purchase's payload.
     */
    @Override
    public void onMembershipSelected(Membership membership) {
        // The chosen package id is stored so that failure reports can read it back later.
        PaymentPreferences.savePreference(this, membership.getPackageId());
        application.getConfigManager().request(new InitPurchaseMsAction(membership));
    }

    public void onMsServerAction(InitPurchaseMsAction action) {
        Membership membership = action.getMembership();
        if (action.isSuccess() && action.getResponse() != null && action.getResponse().getData() != null) {
            orderId = action.getResponse().getData().getOrderId();
            // PurchaseOrderListener receives the store's result for this membership. The user key
            // travels as the payload, which verifyPurchase later checks.
            billingHelper.launchPurchaseFlow(this, membership.getPackageId(), PURCHASE_REQUEST_CODE,
                    new PurchaseOrderListener(this, membership), paymentParams.userKey);
        } else {
            reportBillingError("Order not opened", membership.getPackageId());
            onPurchaseFailed(-1, null, membership.getPackageId(), PaymentPreferences.loadPreference(this));
        }
    }

    @Override
    public void onRetry() {
        // Pops the fail screen, which was added with the back stack, returning to the screen
        // before it.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onSuccessFinish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result first; anything it doesn't claim, and any result after
        // disposal, goes to the default handling.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds to the available list the packages the store has details for.
     */
    void fillAvailablePackages(List<Membership> packages, List<Membership> available, PaymentCatalog catalog) {
        // Keeps the order and drops entries without a store SKU: with packages A, B and C and SKUs
        // only for A and C, A and C are appended. Whatever available already held stays in it.
        for (Membership membership : packages) {
            if (catalog.getSku(membership.getPackageId()) != null) {
                available.add(membership);
            }
        }
    }

    /**
     * Memberships come first, then features; a null list adds nothing, so two nulls give an empty
     * list.
     */
    List<Membership> getAllPackages(List<Membership> memberships, List<Membership> features) {
        List<Membership> all = new ArrayList<>();
        if (memberships != null) {
            all.addAll(memberships);
        }
        if (features != null) {
            all.addAll(features);
        }
        return all;
    }

    boolean isFeaturePayment(PaymentData paymentData) {
        return paymentData.feature != null;
    }

    void reportBillingError(String message, String packageId) {
        // A package id p turns "Order not opened" into "Order not opened (p)" in the log. The
        // server report carries the id separately as its transaction id, which is null when there
        // is none.
        AppLogger.error(TAG, message + (packageId != null ? " (" + packageId + ")" : ""));
        SendBillingErrorDataMsAction action = new SendBillingErrorDataMsAction(message);
        action.setTransactionId(packageId);
        application.getConfigManager().request(action);
    }

    /**
     * A purchase counts only when it carries the payload this user sent with it.
     */
    boolean verifyPurchase(Membership membership, Purchase purchase) {
        // A null user key fails every purchase, and so does a payload that differs from the key.
        return paymentParams.userKey != null && paymentParams.userKey.equals(purchase.getDeveloperPayload());
    }

    /**
     * The server records the purchase; its answer completes it.
     */
    void processPurchase(Membership membership, Purchase purchase, boolean verify) {
        // Stored first so the server's answer can find it; a second purchase of the same package
        // before that answer replaces the first.
        purchases.put(membership.getPackageId(), purchase);
        UpdatePurchaseMsAction action = new UpdatePurchaseMsAction(orderId, membership,
                purchase.getPurchaseData(), purchase.getSignature());
        // The verify flag is sent to the server unchanged.
        action.setIsNeedToVerify(verify);
        application.getConfigManager().request(action);
    }

    public void onMsServerAction(UpdatePurchaseMsAction action) {
        String packageId = action.getMembership().getPackageId();
        // Removed whatever the outcome, so a later duplicate answer finds nothing and is treated
        // as a failure.
        Purchase purchase = purchases.remove(packageId);
        if (!action.isSuccess() || purchase == null) {
            reportBillingError("Purchase not recorded", packageId);
            onPurchaseFailed(-1, null, packageId, PaymentPreferences.loadPreference(this));
        } else if (action.getMembership().getType() == Membership.PackageType.MANAGED) {
            billingHelper.consumeAsync(purchase, new UpdatePurchaseListener(this, action));
        } else {
            onPurchaseCompleted(packageId);
            finish();
        }
    }

    void onPurchaseCompleted(String packageId) {
        AppLogger.debug(TAG, "Purchase completed: " + packageId);
        // A package id found in neither list gives a null type, and so a non-subscription flag.
        application.getEventBus().post(new PurchaseInfo(findPackageType(packageId) == Membership.PackageType.SUBSCRIPTION));
    }

    void onPurchaseConsumed(String productId) {
        AppLogger.debug(TAG, "Purchase consumed: " + productId);
    }

    void onPurchaseFailed(int response, Intent data, String productId, String orderPreference) {
        AppLogger.error(TAG, "Purchase failed (" + response + "): " + productId + ", order " + orderPreference);
        // A decline is sent only while an order is open; failures before an order opens just show
        // the fail screen.
        if (orderId != null) {
            application.getConfigManager().request(new DeclinePurchaseMsAction(orderId, "Purchase failed (" + response + ")"));
            orderId = null;
        }
        // The fail screen gets the login, or null when no user is loaded; it goes on the back
        // stack so onRetry can pop it.
        showFragment(PaymentFailFragment.newInstance(application.getUserManager().getCurrentUser() != null
                ? application.getUserManager().getCurrentUser().getLogin() : null), true);
    }

    void onPurchaseVerificationFailed() {
        reportBillingError("Purchase verification failed", null);
        onPurchaseFailed(-1, null, null, PaymentPreferences.loadPreference(this));
    }

    public void setPaymentSuccess(boolean paymentSuccess) {
        // Read in onDestroy to decide whether the session data is reloaded.
        this.paymentSuccess = paymentSuccess;
    }

    private Membership.PackageType findPackageType(String packageId) {
        // Scans memberships, then features; the first matching id wins, and no match gives null.
        for (Membership membership : getAllPackages(packages.getMembershipList(), packages.getFeatureList())) {
            if (membership.getPackageId().equals(packageId)) {
                return membership.getType();
            }
        }
        return null;
    }
}
