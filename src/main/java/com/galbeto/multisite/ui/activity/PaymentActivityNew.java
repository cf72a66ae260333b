/*
 * Payment activity variant that defaults to GW payments, can route a membership choice to a web
 * payment fragment for WAP, and keeps an in-app bar shown or hidden to match the current screen.
 * The bar view is found in initViews and toggled by package loading, the feature and method
 * screens, back presses and back stack changes through BackStackListener. Start info read from the
 * launch intent supplies the payment zone and is passed to the web fragment. The discount dialog
 * callbacks swap the membership list for the discount list before redisplaying.
 */
package com.galbeto.multisite.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galbeto.multisite.R;
import com.galbeto.multisite.payment.manager.PaymentManager;
import com.galbeto.multisite.payment.ui.inapp.BasePaymentFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentFeaturesFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentMethodFragment;
import com.galbeto.multisite.payment.ui.inapp.PaymentWebFragment;
import com.galbeto.multisite.ui.dialogs.DiscountDialogListener;
import com.galbeto.multisite.ui.dialogs.PaymentDialogListener;
import com.galbeto.sdk.model.payment.PaymentZone;
import com.galbeto.sdk.model.payment.StartPaymentInfo;

import tn.multisite.api.data.Membership;
import tn.multisite.api.data.PackageType;
import tn.multisite.api.data.Packages;
import tn.multisite.api.data.PaymentType;

public class PaymentActivityNew extends PaymentActivity implements PaymentDialogListener, DiscountDialogListener {

    public static final String TAG = PaymentActivityNew.class.getSimpleName();

    private View inappBar;

    /**
     * Read by onMembershipSelected and must be set before a membership is selected, since
     * switching on a null enum throws NullPointerException.
     */
    private PaymentType paymentType;

    /**
     * Read from the launch intent only on a fresh start; after recreation it stays null, and
     * getPaymentZone then falls back to the info provider.
     */
    private StartPaymentInfo startPaymentInfo;

    /**
     * The web fragment last shown for WAP; replaced on each new selection.
     */
    private PaymentWebFragment wapPaymentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_new;
    }

    @Override
    protected void initPaymentType() {
        defaultPaymentType = PaymentType.GW;
    }

    @Override
    public void onMembershipSelected(final Membership selectedMembership) {

        // GW goes through the base flow; payment types other than GW and WAP do nothing.
        switch (getPaymentType()) {
            case GW:
                super.onMembershipSelected(selectedMembership);
                break;

            case WAP:
                // The earlier web fragment is removed first so it is not left attached when the
                // new one is shown.
                if (wapPaymentFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(wapPaymentFragment).commit();
                }

                wapPaymentFragment = (PaymentWebFragment) application.getFragmentMediator().createPaymentFragment(null);

                // The fragment receives the membership and start info keyed by their class simple
                // names.
                Bundle args = new Bundle();
                args.putParcelable(Membership.class.getSimpleName(), selectedMembership);
                args.putParcelable(StartPaymentInfo.class.getSimpleName(), startPaymentInfo);

                wapPaymentFragment.setArguments(args);
                showFragment(wapPaymentFragment, true);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the bar from whatever fragment is in the container after base creation; the
        // listener added next keeps it in sync.
        updateInappBar();
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));
    }

    @Override
    protected void initViews() {
        // Found before the base view setup so inappBar is set when that setup runs.
        inappBar = findViewById(R.id.inapp_bar);
        super.initViews();
    }

    @Override
    protected void onPackagesLoaded(Packages packages) {
        // Membership payments hide the bar and feature payments show it, before the base class
        // handles the packages.
        if (!isFeaturePayment(paymentParams)) {
            hideInappBar();
        } else {
            showInappBar();
        }
        super.onPackagesLoaded(packages);
    }

    @Override
    protected void showFeature(String featureId) {
        showInappBar();
        super.showFeature(featureId);
    }

    @Override
    protected void showPaymentMethods() {
        showInappBar();
        super.showPaymentMethods();
    }

    @Override
    protected PackageType getPackageType(Packages packages) {
        // Non-feature payments always use the new standard memberships type, whatever the loaded
        // packages say.
        if (!isFeaturePayment(paymentParams)) {
            return PackageType.STANDARD_MEMBERSHIPS_NEW;
        } else {
            return super.getPackageType(packages);
        }
    }

    protected void hideInappBar() {
        inappBar.setVisibility(View.GONE);
    }

    protected void showInappBar() {
        inappBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the payment manager gets the first chance to handle back, and
        // the activity closes only if it declines. With entries, more than one left shows the bar
        // before popping and exactly one hides it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (!((PaymentManager) application.getPaymentManager()).canHandle(this)) {
                super.onBackPressed();
            }
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                showInappBar();
            } else {
                hideInappBar();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void showDiscountMemberships() {
        // Changes the shared packages field in place, so the discount list stays as the membership
        // list afterwards.
        Packages packages = this.packages;
        // Without a non-empty discount list the regular membership list is shown unchanged.
        if (packages.getMembershipDiscountList() != null && packages.getMembershipDiscountList().size() > 0) {
            packages.setMembershipList(packages.getMembershipDiscountList());
        }

        displayPackages(packages);
    }

    @Override
    public void closePayment() {
        finish();
    }

    @Override
    public void showDiscountPackages() {
        Packages packages = this.packages;
        if (packages.getMembershipDiscountList() != null && packages.getMembershipDiscountList().size() > 0) {
            packages.setMembershipList(packages.getMembershipDiscountList());
        }

        // Unlike showDiscountMemberships, this also sets the DISCOUNT type before display.
        packages.setType(PackageType.DISCOUNT);
        displayPackages(packages);
    }

    protected Fragment getPaymentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.inapp_payment_container);
    }

    // The bar is hidden on the package list and payment method screens and shown on the features screen.
    final void updateInappBar() {
        // Any other fragment type leaves the bar as it is.
        Fragment fragment = getPaymentFragment();
        if (fragment == null) {
            hideInappBar();
        } else if (fragment instanceof BasePaymentFragment || fragment instanceof PaymentMethodFragment) {
            hideInappBar();
        } else if (fragment instanceof PaymentFeaturesFragment) {
            showInappBar();
        }
    }

    @Override
    protected void initState(Bundle savedInstanceState) {
        // Only a fresh start reads the start info, before the base state setup runs.
        if (savedInstanceState == null) {
            startPaymentInfo = getIntent().getParcelableExtra(StartPaymentInfo.class.getSimpleName());
        }

        super.initState(savedInstanceState);
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(final PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentZone getPaymentZone() {
        // Start info takes precedence; otherwise the payment info provider supplies the zone.
        if (startPaymentInfo != null) {
            return startPaymentInfo.getPaymentZone();
        } else {
            return paymentInfoProvider.getPaymentInfo().getPaymentZone();
        }
    }
}
